/*
 * Client entry point that registers the crawl key binding (default C) and the CRAWL_STATE
 * receiver. At the end of each client tick it advances CrawlClientState, then requests a toggle
 * for each true result of CRAWL_KEY.method_1436(). Every disconnect clears CrawlClientState.
 */
package br.com.zalrerix.simplecrawl;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class SimpleCrawlFabricClient implements ClientModInitializer {
    /**
     * Binds the crawl action to C by default, under its own key category string, until the player
     * rebinds it.
     */
    private static final class_304 CRAWL_KEY = new class_304(
            "key.simplecrawl.crawl",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_C,
            "key.categories.simplecrawl"
    );

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(CRAWL_KEY);
        CrawlClientNetwork.register();

        // CrawlClientState.tick() runs on every tick before key handling, even when no player or
        // connection exists.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            CrawlClientState.tick();
            while (CRAWL_KEY.method_1436()) {
                // If there is no player or connection, or the server cannot take the toggle,
                // the loop still runs but nothing is sent.
                if (client.field_1724 != null && client.method_1562() != null && CrawlClientNetwork.canSendToggle()) {
                    CrawlClientNetwork.sendToggle();
                }
            }
        });

        // Clearing on disconnect means crawl flags received from one server are not reused on the
        // next connection.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> CrawlClientState.clear());
    }
}
