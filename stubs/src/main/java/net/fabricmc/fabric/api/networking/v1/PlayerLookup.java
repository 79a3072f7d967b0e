package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import standin.Network;

/** Stand-in for the Fabric API's player lookup. */
public final class PlayerLookup {
    /**
     * Fabric rejects entities in client levels; this stub doesn't check.
     */
    public static Collection<ServerPlayer> tracking(Entity entity) {
        return Network.tracking(entity);
    }
}
