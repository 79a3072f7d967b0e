package br.com.zalrerix.simplecrawl;

import net.minecraftforge.fml.common.Mod;

@Mod(SimpleCrawlForge.MOD_ID)
public final class SimpleCrawlForge {
    public static final String MOD_ID = "simplecrawl";

    /**
     * Registering in the constructor gives both sides the same packet IDs before any connection.
     */
    public SimpleCrawlForge() {
        CrawlNetwork.register();
    }
}
