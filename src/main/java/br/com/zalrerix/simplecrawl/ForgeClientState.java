/*
 * Applies crawl-state updates to client-side players and holds back any whose player is not yet
 * loaded. Updates come in through applyOrQueue, applyPending retries the held ones, and clear
 * drops them.
 */
package br.com.zalrerix.simplecrawl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
final class ForgeClientState {

    /**
     * Holds one entry per player, and a later update for the same UUID replaces the earlier one.
     */
    private static final Map<UUID, Boolean> PENDING = new HashMap<>();

    private ForgeClientState() {}

    static void applyOrQueue(UUID playerId, boolean crawling) {
        if (apply(playerId, crawling)) {
            // Without this, a stale queued value would be reapplied on the next tick: true is
            // queued, then false is applied now, and applyPending would set true again.
            PENDING.remove(playerId);
        } else {
            PENDING.put(playerId, crawling);
        }
    }

    static void applyPending() {
        Iterator<Map.Entry<UUID, Boolean>> iterator = PENDING.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Boolean> entry = iterator.next();
            if (apply(entry.getKey(), entry.getValue())) {
                // Removal goes through the iterator, since removing from the map during the loop
                // would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    static void clear() {
        PENDING.clear();
    }

    /**
     * Returns false, leaving the entry queued, while there is no world or it holds no entity with
     * this UUID.
     */
    private static boolean apply(UUID playerId, boolean crawling) {
        Minecraft client = Minecraft.func_71410_x();
        if (client.field_71441_e == null) {
            return false;
        }
        PlayerEntity player = client.field_71441_e.func_217371_b(playerId);
        if (player == null) {
            return false;
        }
        ((CrawlAccess) player).simplecrawl$setCrawling(crawling);
        return true;
    }
}
