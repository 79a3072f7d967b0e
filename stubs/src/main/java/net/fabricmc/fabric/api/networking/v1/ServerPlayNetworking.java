package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Network;

/** Stand-in for the Fabric API's server networking: receivers of client payloads, and sending. */
public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // A second receiver replaces the first here; the Fabric API keeps the first and returns
        // false.
        Network.SERVER_RECEIVERS.put(type, (payload, player) -> handler.receive((T) payload, new Context(player)));
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        Network.sendToPlayer(player, payload);
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ServerPlayer player) {
    }
}
