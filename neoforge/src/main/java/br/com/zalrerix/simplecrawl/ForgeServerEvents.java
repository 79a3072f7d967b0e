package br.com.zalrerix.simplecrawl;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "simplecrawl", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ForgeServerEvents {

    private ForgeServerEvents() {}

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Syncs only player-to-player tracking. Tracking any other entity sends nothing.
        if (event.getPlayer() instanceof ServerPlayerEntity
                && event.getTarget() instanceof ServerPlayerEntity) {
            CrawlSync.send((ServerPlayerEntity) event.getPlayer(), (ServerPlayerEntity) event.getTarget());
        }
    }

    /**
     * LOWEST priority runs after the other handlers, so isCanceled reflects their final decision.
     * A cancelled death leaves crawling untouched.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!event.isCanceled() && (Object) event.getEntityLiving() instanceof ServerPlayerEntity) {
            clearAndBroadcast((ServerPlayerEntity) (Object) event.getEntityLiving());
        }
    }

    /**
     * Dimension changes and respawns always end crawling.
     */
    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            clearAndBroadcast((ServerPlayerEntity) event.getPlayer());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            clearAndBroadcast((ServerPlayerEntity) event.getPlayer());
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears the flag before the tracking clients are told, so the last state they receive for
        // a departing player is not crawling.
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
            ((CrawlAccess) player).simplecrawl$setCrawling(false);
            CrawlSync.broadcastToTracking(player);
        }
    }

    /**
     * Resetting before broadcasting makes the sent update carry false.
     */
    private static void clearAndBroadcast(ServerPlayerEntity player) {
        ((CrawlAccess) player).simplecrawl$setCrawling(false);
        CrawlSync.broadcast(player);
    }
}
