/*
 * At the end of each client tick, advances the client crawl state, then sends one toggle request
 * per true result from the crawl key; logging out clears the client state.
 */
package br.com.zalrerix.simplecrawl;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SimpleCrawlForge.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CrawlClientEvents {
    private CrawlClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Skipping the START phase keeps this work to once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        CrawlClientState.tick();
        Minecraft minecraft = Minecraft.m_91087_();
        while (CrawlKeyMappings.CRAWL.m_90859_()) {
            // While either field is null, a true result sends nothing.
            if (minecraft.f_91074_ != null && minecraft.m_91403_() != null) {
                CrawlNetwork.sendToggle();
            }
        }
    }

    @SubscribeEvent
    public static void onDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        CrawlClientState.clear();
    }
}
