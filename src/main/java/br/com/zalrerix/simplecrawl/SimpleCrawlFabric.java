/*
 * Server entry point that registers the toggle receiver first, then the crawl server events, at
 * mod initialization.
 */
package br.com.zalrerix.simplecrawl;

import net.fabricmc.api.ModInitializer;

public final class SimpleCrawlFabric implements ModInitializer {
    public static final String MOD_ID = "simplecrawl";

    @Override
    public void onInitialize() {
        FabricNetwork.registerServerReceiver();
        CrawlServerEvents.register();
    }
}
