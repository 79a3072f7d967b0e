package br.com.zalrerix.simplecrawl;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

final class CrawlClientNetwork {
    private CrawlClientNetwork() {
    }

    static void register() {
        // Every received state is stored under its player id, so states for other players are kept
        // too, not only the local one's.
        ClientPlayNetworking.registerGlobalReceiver(CrawlNetwork.CrawlStatePacket.TYPE, (packet, player, responseSender) -> CrawlClientState.accept(packet.playerId(), packet.crawling()));
    }

    static void sendToggle() {
        ClientPlayNetworking.send(CrawlNetwork.ToggleCrawlPacket.INSTANCE);
    }

    /**
     * True only when the server has registered the toggle packet type.
     */
    static boolean canSendToggle() {
        return ClientPlayNetworking.canSend(CrawlNetwork.ToggleCrawlPacket.TYPE);
    }
}
