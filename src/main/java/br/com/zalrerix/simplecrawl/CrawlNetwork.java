/*
 * Sets up one versioned channel with two messages: an empty client-to-server toggle request,
 * handled on the server main thread by passing the sender to the crawl controller, and a
 * server-to-client update carrying a player's UUID and crawl flag, handed to the client crawl
 * state. register must run before any send, on both sides in the same order, since packet ids come
 * from that order.
 */
package br.com.zalrerix.simplecrawl;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

final class CrawlNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both version checks accept only the exact string "1", so sides with a different version
     * refuse to connect.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SimpleCrawlForge.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);
    /**
     * Increments once per message, giving the toggle id 0 and the state update id 1.
     */
    private static int nextPacketId;

    private CrawlNetwork() {
    }

    static void register() {
        CHANNEL.messageBuilder(ToggleCrawlPacket.class, nextPacketId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ToggleCrawlPacket::encode)
                .decoder(ToggleCrawlPacket::decode)
                .consumerMainThread(ToggleCrawlPacket::handle)
                .add();

        CHANNEL.messageBuilder(CrawlStatePacket.class, nextPacketId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CrawlStatePacket::encode)
                .decoder(CrawlStatePacket::decode)
                .consumerMainThread(CrawlStatePacket::handle)
                .add();
    }

    static void sendToggle() {
        CHANNEL.sendToServer(ToggleCrawlPacket.INSTANCE);
    }

    static void sendState(ServerPlayer recipient, ServerPlayer subject) {
        // Throws ClassCastException if the player does not implement CrawlAccess.
        CrawlAccess access = (CrawlAccess) subject;
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> recipient),
                new CrawlStatePacket(subject.m_20148_(), access.simplecrawl$isCrawling()));
    }

    static void sendStateToTracking(ServerPlayer subject) {
        CrawlAccess access = (CrawlAccess) subject;
        // Tracking clients exclude the subject itself, whose own client needs sendState.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> subject),
                new CrawlStatePacket(subject.m_20148_(), access.simplecrawl$isCrawling()));
    }

    private static final class ToggleCrawlPacket {
        /**
         * Carries no data, so decode returns this one shared instance.
         */
        private static final ToggleCrawlPacket INSTANCE = new ToggleCrawlPacket();

        private static void encode(ToggleCrawlPacket packet, FriendlyByteBuf buffer) {
        }

        private static ToggleCrawlPacket decode(FriendlyByteBuf buffer) {
            return INSTANCE;
        }

        private static void handle(ToggleCrawlPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            ServerPlayer sender = context.getSender();
            // A null sender skips the toggle; the packet is still marked handled.
            if (sender != null) {
                CrawlController.toggle(sender);
            }
            context.setPacketHandled(true);
        }
    }

    private record CrawlStatePacket(UUID playerId, boolean crawling) {
        private static void encode(CrawlStatePacket packet, FriendlyByteBuf buffer) {
            // Decode must read the UUID, then the flag, in this same order.
            buffer.m_130077_(packet.playerId);
            buffer.writeBoolean(packet.crawling);
        }

        private static CrawlStatePacket decode(FriendlyByteBuf buffer) {
            return new CrawlStatePacket(buffer.m_130259_(), buffer.readBoolean());
        }

        private static void handle(CrawlStatePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
            // Runs only on the physical client, so a dedicated server never touches the client
            // state class.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CrawlClientState.accept(packet.playerId, packet.crawling));
            contextSupplier.get().setPacketHandled(true);
        }
    }
}
