/*
 * Hooks server events so that observers see each player's crawl state correctly. When an observer
 * starts tracking a player, it is sent that player's current state. After a world change or a
 * respawn, the player's crawl flag is reset and sent with CrawlSync.broadcast. On disconnect the
 * flag is reset and sent with broadcastToTracking instead.
 */
package br.com.zalrerix.simplecrawl;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

final class FabricServerEvents {
    private FabricServerEvents() {
    }

    static void register() {
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, observer) -> {
            if (trackedEntity instanceof class_3222 trackedPlayer) {
                CrawlSync.send(observer, trackedPlayer);
            }
        });

        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) ->
                clearAndBroadcast(player));
        // Clears newPlayer, the player object that exists after the respawn, rather than
        // oldPlayer.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> clearAndBroadcast(newPlayer));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.field_14140;
            ((CrawlAccess) player).simplecrawl$setCrawling(false);
            CrawlSync.broadcastToTracking(player);
        });
    }

    private static void clearAndBroadcast(class_3222 player) {
        ((CrawlAccess) player).simplecrawl$setCrawling(false);
        CrawlSync.broadcast(player);
    }
}
