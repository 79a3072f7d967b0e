package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Network;

/** Stand-in for the Fabric API's client networking: receivers of server payloads, and sending. */
public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        Network.CLIENT_RECEIVERS.put(type, payload -> handler.receive((T) payload, new Context(Minecraft.getInstance())));
    }

    /** True while connected to a server that receives this type. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return Network.serverReceives(type);
    }

    public static void send(CustomPacketPayload payload) {
        Network.sendToServer(payload);
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client) {
    }
}
