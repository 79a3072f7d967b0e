/*
 * Registers the server handler for crawl toggle packets. The payload is ignored, and the toggle is
 * handed to CrawlController through server.execute, which queues it as a task on the server.
 */
package br.com.zalrerix.simplecrawl;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

final class FabricNetwork {
    private FabricNetwork() {
    }

    static void registerServerReceiver() {
        ServerPlayNetworking.registerGlobalReceiver(
                FabricChannels.TOGGLE_CRAWL,
                (server, player, handler, buffer, responseSender) -> server.execute(() -> CrawlController.toggle(player))
        );
    }
}
