/*
 * Adds a per-player crawl flag to Player and hooks the vanilla pose update. While the flag is set
 * and CrawlRules allow it, the pose is forced to SWIMMING and the vanilla logic is skipped. If the
 * mode becomes incompatible, the server clears the flag and broadcasts it, so the client learns
 * through a sync packet. canStand is what CrawlController consults before standing the player up.
 */
package br.com.zalrerix.simplecrawl.mixin;

import br.com.zalrerix.simplecrawl.CrawlAccess;
import br.com.zalrerix.simplecrawl.CrawlRules;
import br.com.zalrerix.simplecrawl.CrawlSync;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin implements CrawlAccess {
    /**
     * Starts false on every new player instance.
     */
    @Unique
    private boolean simplecrawl$crawling;

    /**
     * Runs before the vanilla pose logic; cancelling stops it from replacing the forced crawl
     * pose.
     */
    @Inject(method = "updatePlayerPose", at = @At("HEAD"), cancellable = true)
    private void simplecrawl$applyCrawlPose(CallbackInfo ci) {
        Player player = (Player) (Object) this;
        if (!this.simplecrawl$isCrawling()) {
            return;
        }
        if (!CrawlRules.isCompatible(player)) {
            // Only the server clears and broadcasts; the client keeps its flag until the sync
            // packet arrives.
            if (!player.level().isClientSide()) {
                this.simplecrawl$setCrawling(false);
                if (player instanceof ServerPlayer serverPlayer) {
                    CrawlSync.broadcast(serverPlayer);
                }
            }
            return;
        }
        player.setPose(Pose.SWIMMING);
        ci.cancel();
    }

    @Override
    public boolean simplecrawl$isCrawling() {
        return this.simplecrawl$crawling;
    }

    @Override
    public void simplecrawl$setCrawling(boolean crawling) {
        this.simplecrawl$crawling = crawling;
    }

    @Override
    public boolean simplecrawl$canStand() {
        Player player = (Player) (Object) this;
        // Tests the standing box at the current position for collisions; the tiny deflate stops
        // surfaces that merely touch it from counting as collisions.
        return player.level().noCollision(player, player.getDimensions(Pose.STANDING).makeBoundingBox(player.position()).deflate(1.0E-7D));
    }
}
