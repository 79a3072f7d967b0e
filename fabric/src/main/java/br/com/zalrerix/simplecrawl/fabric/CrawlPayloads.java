/*
 * Defines the two custom network payloads used by the crawl feature: an empty Toggle message that
 * clients send to the server, and a Sync message that carries one player's UUID and crawling flag
 * from the server to clients. Both payload types are identified under the "simplecrawl" namespace
 * through id(), and each record exposes its TYPE and STREAM_CODEC for registration.
 */
package br.com.zalrerix.simplecrawl.fabric;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class CrawlPayloads {
    private CrawlPayloads() {
    }

    public record Toggle() implements CustomPacketPayload {
        public static final Toggle INSTANCE = new Toggle();
        public static final Type<Toggle> TYPE = new Type<>(CrawlPayloads.id("toggle"));
        /**
         * The unit codec writes no bytes and decodes every message to the shared INSTANCE, so a
         * Toggle carries no data beyond its type id.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Toggle> STREAM_CODEC = StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public record Sync(UUID playerId, boolean crawling) implements CustomPacketPayload {
        public static final Type<Sync> TYPE = new Type<>(CrawlPayloads.id("sync"));
        /**
         * decode must read fields in the same order encode writes them, UUID first (two longs, 16
         * bytes) and then the boolean (one byte), making each Sync body 17 bytes; changing the
         * order on one side only would misread the stream.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Sync> STREAM_CODEC = new StreamCodec<>() {
            @Override
            public Sync decode(final RegistryFriendlyByteBuf buffer) {
                return new Sync(buffer.readUUID(), buffer.readBoolean());
            }

            @Override
            public void encode(final RegistryFriendlyByteBuf buffer, final Sync value) {
                buffer.writeUUID(value.playerId());
                buffer.writeBoolean(value.crawling());
            }
        };

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * For example, id("sync") yields simplecrawl:sync, and both client and server must agree on it
     * for the payload to be matched.
     */
    private static Identifier id(final String path) {
        return Identifier.fromNamespaceAndPath("simplecrawl", path);
    }
}
