/*
 * Sets up a Forge network channel with two messages: an empty toggle request that clients send to
 * the server, and a sync message carrying a player's UUID and crawling flag that the server sends
 * to clients. On the server, the toggle handler passes the sending player to
 * CrawlController.toggle. On the client, the sync handler hands the UUID and flag to
 * CrawlClientState. register adds both message types before building the channel.
 */
package br.com.zalrerix.simplecrawl.forge;

import br.com.zalrerix.simplecrawl.CrawlClientState;
import br.com.zalrerix.simplecrawl.CrawlController;

import java.util.UUID;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public final class CrawlNetwork {
    private static final SimpleChannel CHANNEL = ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("simplecrawl", "main"))
            .networkProtocolVersion(1)
            .simpleChannel();

    private CrawlNetwork() {
    }

    public static void register() {
        CHANNEL.messageBuilder(ToggleMessage.class)
                .encoder((ignored, buffer) -> {
                })
                .decoder(buffer -> new ToggleMessage())
                .consumerMainThread((message, context) -> {
                    ServerPlayer player = context.getSender();
                    // A message without a sending player is dropped instead of toggling anyone.
                    if (player != null) {
                        CrawlController.toggle(player);
                    }
                })
                .direction(PacketFlow.SERVERBOUND)
                .add();

        CHANNEL.messageBuilder(SyncMessage.class)
                .encoder((message, buffer) -> {
                    // The decoder reads the UUID first and then the boolean, so this write order
                    // must stay the same.
                    buffer.writeUUID(message.playerId());
                    buffer.writeBoolean(message.crawling());
                })
                .decoder(buffer -> new SyncMessage(buffer.readUUID(), buffer.readBoolean()))
                // Client state is only touched on the physical client.
                .consumerMainThread((message, context) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> CrawlClientState.accept(message.playerId(), message.crawling())))
                .direction(PacketFlow.CLIENTBOUND)
                .add();

        CHANNEL.build();
    }

    public static void sendToggle() {
        CHANNEL.send(new ToggleMessage(), PacketDistributor.SERVER.noArg());
    }

    /**
     * Reaches the crawler and every client tracking that player, so all of them receive the same
     * state.
     */
    public static void sendToTrackingAndSelf(ServerPlayer crawler, SyncMessage message) {
        CHANNEL.send(message, PacketDistributor.TRACKING_ENTITY_AND_SELF.with(crawler));
    }

    /**
     * Targets a single player's connection, unlike the tracking broadcast above.
     */
    public static void sendTo(ServerPlayer observer, SyncMessage message) {
        CHANNEL.send(message, PacketDistributor.PLAYER.with(observer));
    }

    public record ToggleMessage() {
    }

    public record SyncMessage(UUID playerId, boolean crawling) {
    }
}
