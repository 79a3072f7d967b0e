/*
 * Sends a player's current crawl flag to clients as a Sync payload, built at send time from the
 * stored flag.
 */
package br.com.zalrerix.simplecrawl;

import br.com.zalrerix.simplecrawl.neoforge.CrawlPayloads;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public final class CrawlSync {
    private CrawlSync() {
    }

    public static void broadcast(ServerPlayer crawler) {
        // Includes the crawler's own client as well as everyone tracking them.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(crawler, payload(crawler));
    }

    /**
     * Leaves out the crawler's own client, which is gone when a player logs out.
     */
    public static void broadcastToTracking(ServerPlayer crawler) {
        PacketDistributor.sendToPlayersTrackingEntity(crawler, payload(crawler));
    }

    /**
     * Sends one crawler's state to a single observer, such as a player who has just started seeing
     * them.
     */
    public static void syncTo(ServerPlayer observer, Player crawler) {
        PacketDistributor.sendToPlayer(observer, payload(crawler));
    }

    private static CrawlPayloads.Sync payload(Player crawler) {
        return new CrawlPayloads.Sync(crawler.getUUID(), ((CrawlAccess) crawler).simplecrawl$isCrawling());
    }
}
