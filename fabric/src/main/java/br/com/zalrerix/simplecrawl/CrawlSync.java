/*
 * Sends each player's crawl flag to clients as a Sync payload carrying the player's UUID.
 * broadcast reaches the crawler and each player tracking it, while syncTo reaches a single
 * observer.
 */
package br.com.zalrerix.simplecrawl;

import br.com.zalrerix.simplecrawl.fabric.CrawlPayloads;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class CrawlSync {
    private CrawlSync() {
    }

    public static void broadcast(ServerPlayer crawler) {
        // The crawler's own client needs its flag too, and tracking lists only other players.
        syncTo(crawler, crawler);
        for (ServerPlayer observer : PlayerLookup.tracking(crawler)) {
            syncTo(observer, crawler);
        }
    }

    public static void syncTo(ServerPlayer observer, Player crawler) {
        // Throws ClassCastException unless the player implements CrawlAccess.
        ServerPlayNetworking.send(observer, new CrawlPayloads.Sync(crawler.getUUID(), ((CrawlAccess) crawler).simplecrawl$isCrawling()));
    }
}
