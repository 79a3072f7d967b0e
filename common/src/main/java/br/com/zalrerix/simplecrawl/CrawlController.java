/*
 * Handles a crawl toggle request on the server by reading the stored flag, checking CrawlRules and
 * the standing room, then acting on the CrawlStateMachine decision. Any change is broadcast to the
 * player and to the players tracking them.
 */
package br.com.zalrerix.simplecrawl;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;

public final class CrawlController {
    private CrawlController() {
    }

    public static void toggle(ServerPlayer player) {
        CrawlAccess access = (CrawlAccess) player;
        boolean crawling = access.simplecrawl$isCrawling();
        boolean compatible = CrawlRules.isCompatible(player);
        // Short-circuits so the collision check runs only while crawling in a compatible mode;
        // otherwise it is false.
        boolean canStand = crawling && compatible && access.simplecrawl$canStand();
        CrawlStateMachine.ToggleAction action = CrawlStateMachine.decide(crawling, compatible, canStand);
        switch (action) {
            case REJECT -> {
            }
            case KEEP_CRAWLING -> {
            }
            case ENABLE -> {
                access.simplecrawl$setCrawling(true);
                player.setPose(Pose.SWIMMING);
                CrawlSync.broadcast(player);
            }
            case DISABLE -> {
                access.simplecrawl$setCrawling(false);
                // When crawling stops through incompatibility the pose is left to the normal pose
                // update.
                if (compatible && canStand) {
                    player.setPose(Pose.STANDING);
                }
                CrawlSync.broadcast(player);
            }
        }
    }
}
