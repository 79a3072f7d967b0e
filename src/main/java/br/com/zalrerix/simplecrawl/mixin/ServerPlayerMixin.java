/*
 * Injects at the tail of the server player's die method, so the crawl flag of a player who was
 * crawling is cleared after the rest of that method has run, and the change is broadcast.
 */
package br.com.zalrerix.simplecrawl.mixin;

import br.com.zalrerix.simplecrawl.CrawlAccess;
import br.com.zalrerix.simplecrawl.CrawlSync;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
    @Inject(method = "die", at = @At("TAIL"))
    private void simplecrawl$clearAfterConfirmedDeath(class_1282 source, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        CrawlAccess access = (CrawlAccess) player;
        // Players who were not crawling are left alone, so their deaths send no crawl update.
        if (access.simplecrawl$isCrawling()) {
            access.simplecrawl$setCrawling(false);
            CrawlSync.broadcast(player);
        }
    }
}
