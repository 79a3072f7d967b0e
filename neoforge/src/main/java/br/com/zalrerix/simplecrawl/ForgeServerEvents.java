/*
 * Resets and resends a server player's crawl flag around lifecycle events. Death, dimension change
 * and respawn clear the flag and pass the player to CrawlSync.broadcast, while logout clears it
 * and uses CrawlSync.broadcastToTracking instead. When one server player starts tracking another,
 * the watched player's state is sent to the watcher, so a crawl already in progress shows up for
 * them.
 */
package br.com.zalrerix.simplecrawl;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "simplecrawl")
public final class ForgeServerEvents {

    private ForgeServerEvents() {}

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getEntity() instanceof ServerPlayer
                && event.getTarget() instanceof ServerPlayer) {
            // The watching player is passed first and the watched player second.
            CrawlSync.syncTo((ServerPlayer) event.getEntity(), (ServerPlayer) event.getTarget());
        }
    }

    /**
     * Lowest priority lets other handlers cancel the death first, and a canceled death leaves the
     * flag as it is.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!event.isCanceled() && event.getEntity() instanceof ServerPlayer) {
            clearAndBroadcast((ServerPlayer) event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer) {
            clearAndBroadcast((ServerPlayer) event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer) {
            clearAndBroadcast((ServerPlayer) event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            ((CrawlAccess) player).simplecrawl$setCrawling(false);
            CrawlSync.broadcastToTracking(player);
        }
    }

    /**
     * The flag is cleared before the broadcast so the state that goes out is the cleared one.
     */
    private static void clearAndBroadcast(ServerPlayer player) {
        ((CrawlAccess) player).simplecrawl$setCrawling(false);
        CrawlSync.broadcast(player);
    }
}
