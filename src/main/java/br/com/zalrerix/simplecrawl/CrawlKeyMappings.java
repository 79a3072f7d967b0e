/*
 * Declares the crawl key, bound to C by default, active only in-game and listed under its own
 * category, and registers it on the client mod bus so the client tick handler can poll it.
 */
package br.com.zalrerix.simplecrawl;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = SimpleCrawlForge.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CrawlKeyMappings {
    /**
     * Package-private so the tick handler polls this same registered instance.
     */
    static final KeyMapping CRAWL = new KeyMapping(
            "key.simplecrawl.crawl",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            "key.categories.simplecrawl");

    private CrawlKeyMappings() {
    }

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(CRAWL);
    }
}
