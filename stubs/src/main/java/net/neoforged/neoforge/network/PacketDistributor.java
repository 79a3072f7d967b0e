package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import standin.Network;

/** Stand-in for NeoForge's server-to-client sending. */
public final class PacketDistributor {
    /**
     * This takes one payload, where NeoForge's also accepts more as varargs.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Network.sendToPlayer(player, payload);
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
        Network.tracking(entity).forEach(player -> Network.sendToPlayer(player, payload));
    }

    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
        if (entity instanceof ServerPlayer self) {
            Network.sendToPlayer(self, payload);
        }
        sendToPlayersTrackingEntity(entity, payload);
    }
}
