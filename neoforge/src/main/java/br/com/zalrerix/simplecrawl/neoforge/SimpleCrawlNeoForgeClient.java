/*
 * Client wiring for crawling. Registers the crawl key (C by default) in its own controls category,
 * and turns its presses into Toggle packets on each client tick. Routes incoming Sync packets to
 * CrawlClientState and retries parked sync entries every tick. Resets all crawl state on login and
 * logout so flags never carry over between connections.
 */
package br.com.zalrerix.simplecrawl.neoforge;

import br.com.zalrerix.simplecrawl.CrawlClientState;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;

@EventBusSubscriber(modid = "simplecrawl", value = Dist.CLIENT)
public final class SimpleCrawlNeoForgeClient {
    private static final KeyMapping.Category CATEGORY = new KeyMapping.Category(Identifier.fromNamespaceAndPath("simplecrawl", "controls"));
    private static final KeyMapping CRAWL_KEY = new KeyMapping(
            "key.simplecrawl.crawl",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_C,
            CATEGORY
    );

    private SimpleCrawlNeoForgeClient() {
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.registerCategory(CATEGORY);
        event.register(CRAWL_KEY);
    }

    @SubscribeEvent
    public static void registerClientPayloads(RegisterClientPayloadHandlersEvent event) {
        // The payload handler only hands the data on; applying it or parking it is left to
        // CrawlClientState.
        event.register(CrawlPayloads.Sync.TYPE, (payload, context) -> CrawlClientState.accept(payload.playerId(), payload.crawling()));
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Drains every press queued since the last tick, so each press sends its own toggle and
        // two quick presses cancel out.
        while (CRAWL_KEY.consumeClick()) {
            // Presses made with no server connection are consumed and dropped rather than queued.
            if (Minecraft.getInstance().getConnection() != null) {
                ClientPacketDistributor.sendToServer(CrawlPayloads.Toggle.INSTANCE);
            }
        }
        // Runs after input each tick so players who loaded since a sync arrived get their parked
        // state.
        CrawlClientState.tick();
    }

    @SubscribeEvent
    public static void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        // Clears on joining too, so nothing from an earlier session survives into the new one.
        CrawlClientState.clear();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        CrawlClientState.clear();
    }
}
