/*
 * Client entry point that registers a crawl key mapping, bound to C by default, in its own
 * controls category. Incoming Sync payloads are stored in CrawlClientState. At the end of each
 * client tick, key presses are turned into Toggle packets before CrawlClientState is ticked, and
 * that state is cleared on both connect and disconnect.
 */
package br.com.zalrerix.simplecrawl.fabric;

import br.com.zalrerix.simplecrawl.CrawlClientState;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class SimpleCrawlFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        final KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath("simplecrawl", "controls"));
        final KeyMapping crawlKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.simplecrawl.crawl",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_C,
                category));

        ClientPlayNetworking.registerGlobalReceiver(CrawlPayloads.Sync.TYPE,
                (payload, context) -> CrawlClientState.accept(payload.playerId(), payload.crawling()));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick drains every press queued since the last tick, so two presses within
            // one tick send two Toggle packets.
            while (crawlKey.consumeClick()) {
                // With no connection, or if the server has not registered the Toggle channel,
                // presses are still consumed but dropped.
                if (client.getConnection() != null && ClientPlayNetworking.canSend(CrawlPayloads.Toggle.TYPE)) {
                    ClientPlayNetworking.send(CrawlPayloads.Toggle.INSTANCE);
                }
            }

            // This runs on every client tick, whether or not a connection exists.
            CrawlClientState.tick();
        });

        // Clearing on both join and disconnect keeps crawl states from a previous server from
        // carrying over into the next session.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> CrawlClientState.clear());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> CrawlClientState.clear());
    }
}
