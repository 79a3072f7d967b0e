package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Network;

/** Stand-in for the Fabric API's payload registry: the codec of each type, one registry a direction. */
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry(Network.TO_SERVER_CODECS);
    private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry(Network.TO_CLIENT_CODECS);
    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs;

    private PayloadTypeRegistry(Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs) {
        this.codecs = codecs;
    }

    public static PayloadTypeRegistry serverboundPlay() {
        return SERVERBOUND;
    }

    public static PayloadTypeRegistry clientboundPlay() {
        return CLIENTBOUND;
    }

    /**
     * Registering a type twice silently replaces its codec here; the Fabric API throws instead.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        codecs.put(type, codec);
    }
}
