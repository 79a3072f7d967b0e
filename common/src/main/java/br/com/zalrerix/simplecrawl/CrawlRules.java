package br.com.zalrerix.simplecrawl;

import net.minecraft.world.entity.player.Player;

public final class CrawlRules {
    private CrawlRules() {
    }

    /**
     * Crawling is only compatible with a player on foot: spectators, flying, riding, gliding and
     * swimming players keep the pose that vanilla picks.
     */
    public static boolean isCompatible(Player player) {
        return !player.isSpectator()
                && !player.getAbilities().flying
                && !player.isPassenger()
                && !player.isFallFlying()
                && !player.isSwimming();
    }
}
