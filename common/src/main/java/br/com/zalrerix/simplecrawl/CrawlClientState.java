/*
 * Keeps the client's copy of each player's crawl flag, as sent by the server in sync payloads.
 * accept applies a flag at once when the player entity is loaded, or otherwise parks it in PENDING
 * by UUID. tick retries the parked entries on every client tick, and clear wipes both the applied
 * flags and the parked ones on login and logout.
 */
package br.com.zalrerix.simplecrawl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class CrawlClientState {
    /**
     * UUID to crawl flag for players not yet found on the client; a second packet for the same
     * UUID replaces the first, so only the latest state is applied.
     */
    private static final Map<UUID, Boolean> PENDING = new HashMap<>();

    private CrawlClientState() {
    }

    public static void accept(UUID playerId, boolean crawling) {
        Player player = findPlayer(playerId);
        if (player == null) {
            PENDING.put(playerId, crawling);
            return;
        }
        ((CrawlAccess) player).simplecrawl$setCrawling(crawling);
        // A stale parked value for this player is dropped so a later tick cannot overwrite the
        // fresh state.
        PENDING.remove(playerId);
    }

    public static void tick() {
        // With no level nothing can be found, so entries are kept for later rather than discarded.
        if (Minecraft.getInstance().level == null || PENDING.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<UUID, Boolean>> iterator = PENDING.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Boolean> entry = iterator.next();
            Player player = findPlayer(entry.getKey());
            if (player == null) {
                continue;
            }
            ((CrawlAccess) player).simplecrawl$setCrawling(entry.getValue());
            // Removing through the iterator avoids a ConcurrentModificationException; players
            // still missing stay parked for the next tick.
            iterator.remove();
        }
    }

    public static void clear() {
        var minecraft = Minecraft.getInstance();
        if (minecraft.level != null) {
            // Reset the locally stored crawl state of every loaded player.
            for (Player player : minecraft.level.players()) {
                ((CrawlAccess) player).simplecrawl$setCrawling(false);
            }
        }
        PENDING.clear();
    }

    /**
     * Checks the local player first, then the level's entity lookup; returns null with no level or
     * when the entity is not a Player.
     */
    private static Player findPlayer(UUID playerId) {
        var minecraft = Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.getUUID().equals(playerId)) {
            return minecraft.player;
        }
        if (minecraft.level == null) {
            return null;
        }
        Entity entity = minecraft.level.getEntity(playerId);
        return entity instanceof Player player ? player : null;
    }
}
