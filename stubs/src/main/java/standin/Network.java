/*
 * Carries payloads between the integrated server and its one client player within a single call,
 * using the codec and receiver maps that the loader fills.
 */
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * The stand-in network between the integrated server and its client. Every payload crosses as
 * bytes through the codec that the loader registered for its type and direction, and is decoded
 * before its receiver runs; a type with no codec or receiver fails.
 */
public final class Network {
    public static final Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> TO_SERVER_CODECS = new HashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> TO_CLIENT_CODECS = new HashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, ServerPlayer>> SERVER_RECEIVERS = new HashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> CLIENT_RECEIVERS = new HashMap<>();

    private Network() {
    }

    public static boolean serverReceives(CustomPacketPayload.Type<?> type) {
        return Game.current.clientPlayer() != null && SERVER_RECEIVERS.containsKey(type);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer sender = Game.current.clientPlayer();
        if (sender == null) {
            throw new IllegalStateException("the client is not connected");
        }
        // The server receiver runs at once inside this call, whereas a real connection hands the
        // payload over later.
        registered(SERVER_RECEIVERS, payload).accept(cross(TO_SERVER_CODECS, payload), sender);
    }

    /** Printed for every recipient; only the client's own player has a client that runs it. */
    public static void sendToPlayer(ServerPlayer recipient, CustomPacketPayload payload) {
        CustomPacketPayload received = cross(TO_CLIENT_CODECS, payload);
        Game.current.print("server -> " + recipient.getScoreboardName() + ": " + received);
        if (recipient == Game.current.clientPlayer()) {
            registered(CLIENT_RECEIVERS, payload).accept(received);
        }
    }

    /** Players in one level track each other. */
    public static List<ServerPlayer> tracking(Entity entity) {
        return entity.level().players().stream()
                .filter(player -> player != entity && player instanceof ServerPlayer)
                .map(ServerPlayer.class::cast)
                .toList();
    }

    @SuppressWarnings("unchecked")
    private static CustomPacketPayload cross(Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs,
            CustomPacketPayload payload) {
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) registered(codecs, payload);
        RegistryFriendlyByteBuf sent = new RegistryFriendlyByteBuf();
        codec.encode(sent, payload);
        RegistryFriendlyByteBuf received = new RegistryFriendlyByteBuf(sent.toByteArray());
        CustomPacketPayload decoded = codec.decode(received);
        if (received.readableBytes() > 0) {
            throw new IllegalStateException(received.readableBytes() + " bytes left unread in " + payload.type().id());
        }
        return decoded;
    }

    private static <V> V registered(Map<CustomPacketPayload.Type<?>, V> registry, CustomPacketPayload payload) {
        V value = registry.get(payload.type());
        if (value == null) {
            throw new IllegalStateException("nothing registered for " + payload.type().id() + " in this direction");
        }
        return value;
    }
}
