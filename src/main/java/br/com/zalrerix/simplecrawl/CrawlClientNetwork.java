/*
 * Client side of the crawl channels: register installs a CRAWL_STATE receiver that reads a player
 * UUID and a crawl flag into CrawlClientState, and sendToggle sends an empty TOGGLE_CRAWL packet,
 * which callers guard with canSendToggle.
 */
package br.com.zalrerix.simplecrawl;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

final class CrawlClientNetwork {
    private CrawlClientNetwork() {
    }

    static void register() {
        ClientPlayNetworking.registerGlobalReceiver(FabricChannels.CRAWL_STATE, (client, handler, buffer, responseSender) -> {
            UUID playerId = buffer.method_10790();
            boolean crawling = buffer.readBoolean();
            // Fabric runs play receivers on the network thread, so client.execute moves the state
            // update onto the client thread.
            client.execute(() -> CrawlClientState.accept(playerId, crawling));
        });
    }

    static void sendToggle() {
        ClientPlayNetworking.send(FabricChannels.TOGGLE_CRAWL, PacketByteBufs.empty());
    }

    /**
     * True only when the server has registered the toggle channel.
     */
    static boolean canSendToggle() {
        return ClientPlayNetworking.canSend(FabricChannels.TOGGLE_CRAWL);
    }
}
