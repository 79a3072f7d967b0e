/*
 * Declares the two custom packets and registers them. Toggle goes from client to server and
 * carries no data; its handler passes the sending server player to CrawlController.toggle. Sync
 * goes from server to client with a player UUID and crawl flag. Its client handler is registered
 * separately in SimpleCrawlNeoForgeClient.
 */
package br.com.zalrerix.simplecrawl.neoforge;

import br.com.zalrerix.simplecrawl.CrawlController;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class CrawlPayloads {
    private CrawlPayloads() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // The string is the network protocol version for these payloads.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(Toggle.TYPE, Toggle.STREAM_CODEC, (payload, context) -> {
            // The guard skips the toggle when the context player is not a ServerPlayer.
            if (context.player() instanceof ServerPlayer player) {
                CrawlController.toggle(player);
            }
        });
        // Registered without a handler here; the client side attaches one in its own payload
        // registration event.
        registrar.playToClient(Sync.TYPE, Sync.STREAM_CODEC);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("simplecrawl", path);
    }

    public record Toggle() implements CustomPacketPayload {
        public static final Toggle INSTANCE = new Toggle();
        public static final Type<Toggle> TYPE = new Type<>(id("toggle"));
        /**
         * A unit codec writes no bytes and always decodes to the shared INSTANCE.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Toggle> STREAM_CODEC = StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public record Sync(UUID playerId, boolean crawling) implements CustomPacketPayload {
        public static final Type<Sync> TYPE = new Type<>(id("sync"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Sync> STREAM_CODEC = new StreamCodec<>() {
            @Override
            public Sync decode(RegistryFriendlyByteBuf buffer) {
                // Fields are read in the same order encode writes them, UUID then boolean;
                // changing one side alone breaks decoding.
                return new Sync(buffer.readUUID(), buffer.readBoolean());
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, Sync value) {
                buffer.writeUUID(value.playerId());
                buffer.writeBoolean(value.crawling());
            }
        };

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
