/*
 * Server entry point that registers both payload types with their codecs and routes each incoming
 * Toggle to CrawlController.toggle for the sending player. It also hooks into player tracking and
 * lifecycle events. The crawling flag lives on the player object through the CrawlAccess cast, and
 * these hooks reset that flag and push it to clients through CrawlSync whenever a player's
 * situation changes.
 */
package br.com.zalrerix.simplecrawl.fabric;

import br.com.zalrerix.simplecrawl.CrawlAccess;
import br.com.zalrerix.simplecrawl.CrawlController;
import br.com.zalrerix.simplecrawl.CrawlSync;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class SimpleCrawlFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        PayloadTypeRegistry.serverboundPlay().register(CrawlPayloads.Toggle.TYPE, CrawlPayloads.Toggle.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(CrawlPayloads.Sync.TYPE, CrawlPayloads.Sync.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(CrawlPayloads.Toggle.TYPE,
                (payload, context) -> CrawlController.toggle(context.player()));

        // When an observer begins tracking a player, the crawler's current state is sent to that
        // observer alone, so players who come into range see who is already crawling; other
        // tracked entities are ignored.
        EntityTrackingEvents.START_TRACKING.register((tracked, observer) -> {
            if (tracked instanceof ServerPlayer crawler) {
                CrawlSync.syncTo(observer, crawler);
            }
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof ServerPlayer player) {
                clear(player);
            }
        });
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register((player, origin, destination) -> clear(player));
        // Respawn supplies a new player object, so the flag is forced false on it and broadcast
        // every time rather than only when it was set.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            ((CrawlAccess) newPlayer).simplecrawl$setCrawling(false);
            CrawlSync.broadcast(newPlayer);
        });
        // On join, the flag is reset and the player's own state is sent back to that player.
        ServerPlayerEvents.JOIN.register(player -> {
            ((CrawlAccess) player).simplecrawl$setCrawling(false);
            CrawlSync.syncTo(player, player);
        });
        // On leaving, only the flag is reset and no packet is sent.
        ServerPlayerEvents.LEAVE.register(player -> ((CrawlAccess) player).simplecrawl$setCrawling(false));
    }

    /**
     * A broadcast goes out only if the flag was actually set, so the death or level change of a
     * player who is standing sends nothing.
     */
    private static void clear(final ServerPlayer player) {
        final CrawlAccess access = (CrawlAccess) player;

        if (access.simplecrawl$isCrawling()) {
            access.simplecrawl$setCrawling(false);
            CrawlSync.broadcast(player);
        }
    }
}
