/*
 * Gives every player entity a crawl flag and lets that flag drive its pose. While the flag is set,
 * the hook at the start of updatePlayerPose forces the swimming pose and skips the normal pose
 * logic. If CrawlRules rejects the player, the server clears the flag and broadcasts it instead,
 * and the normal pose update runs.
 */
package br.com.zalrerix.simplecrawl.mixin;

import br.com.zalrerix.simplecrawl.CrawlAccess;
import br.com.zalrerix.simplecrawl.CrawlRules;
import br.com.zalrerix.simplecrawl.CrawlSync;

import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerEntity.class)
public abstract class PlayerEntityMixin implements CrawlAccess {

    @Unique
    private boolean simplecrawl$crawling;

    @Inject(method = "updatePlayerPose", at = @At("HEAD"), cancellable = true)
    private void simplecrawl$applyCrawlPose(CallbackInfo ci) {
        PlayerEntity player = (PlayerEntity) (Object) this;
        if (!simplecrawl$isCrawling()) return;

        if (!CrawlRules.isCompatible(player)) {
            // Only the server side clears and broadcasts. The client keeps its flag until that
            // update arrives.
            if (!player.field_70170_p.func_201670_d()) {
                simplecrawl$setCrawling(false);
                if (player instanceof ServerPlayerEntity) {
                    CrawlSync.broadcast((ServerPlayerEntity) player);
                }
            }
            // Not canceling lets the normal pose update run this tick.
            return;
        }

        player.func_213301_b(Pose.SWIMMING);
        // Canceling keeps the normal pose logic from replacing the swimming pose.
        ci.cancel();
    }

    @Override
    public boolean simplecrawl$isCrawling() {
        return simplecrawl$crawling;
    }

    @Override
    public void simplecrawl$setCrawling(boolean crawling) {
        simplecrawl$crawling = crawling;
    }

    @Override
    public boolean simplecrawl$canStand() {
        PlayerEntity player = (PlayerEntity) (Object) this;
        // Returns true when the standing-pose box at the player's position, shrunk by 1.0E-7 on
        // each side, hits no collision in the world.
        return player.field_70170_p.func_226665_a__(player,
                player.func_213305_a(Pose.STANDING).func_242286_a(player.func_213303_ch()).func_186664_h(1.0E-7));
    }
}
