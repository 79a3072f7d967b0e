/*
 * Handles the client side of crawling. A toggle key, C by default, turns each press into a toggle
 * request. Each tick also retries crawl updates queued in ForgeClientState, and logout empties
 * that queue.
 */
package br.com.zalrerix.simplecrawl;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "simplecrawl", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ForgeClientEvents {

    private static final KeyBinding TOGGLE_CRAWL = new KeyBinding(
            "key.simplecrawl.toggle",
            GLFW.GLFW_KEY_C,
            "key.categories.simplecrawl");

    private ForgeClientEvents() {}

    static void registerKeyBinding() {
        ClientRegistry.registerKeyBinding(TOGGLE_CRAWL);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in a start phase and an end phase, so returning on any phase but END
        // runs the body once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft client = Minecraft.func_71410_x();

        // Loop until no presses remain, so each press queued this tick sends one toggle. Presses
        // made while there is no player are used up and dropped, not kept.
        while (TOGGLE_CRAWL.func_151468_f()) {
            if (client.field_71439_g != null) {
                CrawlNetwork.sendToggle();
            }
        }

        // Retries updates that were queued while their player was not yet in the world.
        ForgeClientState.applyPending();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggedOutEvent event) {
        // Dropping queued updates keeps them from being applied to a player with the same UUID in
        // a later world.
        ForgeClientState.clear();
    }
}
