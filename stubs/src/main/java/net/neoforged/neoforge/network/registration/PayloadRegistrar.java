package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import standin.Network;

/** Stand-in for NeoForge's payload registrar: each type's codec and, toward the server, its handler. */
public class PayloadRegistrar {
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        Network.TO_SERVER_CODECS.put(type, codec);
        // The context gives only the sending player, where NeoForge's also offers work queuing and
        // replies.
        Network.SERVER_RECEIVERS.put(type, (payload, player) -> handler.handle((T) payload, () -> player));
        return this;
    }

    /** The client's handler comes through RegisterClientPayloadHandlersEvent. */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        Network.TO_CLIENT_CODECS.put(type, codec);
        return this;
    }
}
