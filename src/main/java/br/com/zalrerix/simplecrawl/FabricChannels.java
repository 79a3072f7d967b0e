/*
 * Two network channel ids in the simplecrawl namespace; FabricNetwork receives crawl toggles on
 * TOGGLE_CRAWL.
 */
package br.com.zalrerix.simplecrawl;

import net.minecraft.class_2960;

final class FabricChannels {
    static final class_2960 TOGGLE_CRAWL = new class_2960("simplecrawl", "toggle_crawl");
    static final class_2960 CRAWL_STATE = new class_2960("simplecrawl", "crawl_state");

    private FabricChannels() {
    }
}
