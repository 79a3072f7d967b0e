package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.entity.Entity;

/** Stand-in for the Fabric API's death event on the server; the cause of death is not modelled. */
public final class ServerLivingEntityEvents {
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>();

    public interface AfterDeath {
        void afterDeath(Entity entity, Object damageSource);
    }
}
