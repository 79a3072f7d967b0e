package br.com.zalrerix.simplecrawl.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(SimpleCrawlNeoForge.MOD_ID)
public final class SimpleCrawlNeoForge {
    public static final String MOD_ID = "simplecrawl";

    /**
     * Listening on the mod bus from the constructor registers the payloads on both sides before any
     * connection.
     */
    public SimpleCrawlNeoForge(IEventBus modEventBus) {
        modEventBus.addListener(CrawlPayloads::register);
    }
}
