/*
 * Applies crawl states received on the client to player entities, and parks any state that cannot
 * be applied yet in a static map keyed by player UUID. applyOrQueue tries at once and queues on
 * failure. applyPending retries every queued entry and drops each one that succeeds. clear empties
 * the queue. A newer state for the same player overwrites the queued one, so only the latest value
 * is kept.
 */
package br.com.zalrerix.simplecrawl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
final class FabricClientState {
    // Crawl states received for players not yet present in the client world
    private static final Map<UUID, Boolean> PENDING = new HashMap<>();

    private FabricClientState() {
    }

    /**
     * Removing on success discards an older queued value that applyPending would otherwise reapply
     * later, over this newer one.
     */
    static void applyOrQueue(class_310 client, UUID playerId, boolean crawling) {
        if (apply(client, playerId, crawling)) {
            PENDING.remove(playerId);
        } else {
            PENDING.put(playerId, crawling);
        }
    }

    static void applyPending(class_310 client) {
        // The iterator's own remove lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Boolean>> iterator = PENDING.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Boolean> entry = iterator.next();
            if (apply(client, entry.getKey(), entry.getValue())) {
                iterator.remove();
            }
        }
    }

    static void clear() {
        PENDING.clear();
    }

    /**
     * Returns false when there is no world or the player is absent, which tells callers to queue.
     */
    private static boolean apply(class_310 client, UUID playerId, boolean crawling) {
        if (client.field_1687 == null) {
            return false;
        }

        class_1657 player = client.field_1687.method_18470(playerId);
        if (player == null) {
            return false;
        }

        ((CrawlAccess) player).simplecrawl$setCrawling(crawling);
        return true;
    }
}
