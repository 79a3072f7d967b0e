package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Stand-in for the Fabric API's tracking event: a player starts to see an entity. */
public final class EntityTrackingEvents {
    public static final Event<StartTracking> START_TRACKING = new Event<>();

    public interface StartTracking {
        void onStartTracking(Entity trackedEntity, ServerPlayer player);
    }
}
