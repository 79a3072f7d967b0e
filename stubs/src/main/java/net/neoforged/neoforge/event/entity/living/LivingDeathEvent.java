package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for NeoForge's death event, which listeners may cancel. */
public class LivingDeathEvent extends Event implements ICancellableEvent {
    private final Entity entity;

    /**
     * Unlike NeoForge's, this takes no damage source and holds any Entity.
     */
    public LivingDeathEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
