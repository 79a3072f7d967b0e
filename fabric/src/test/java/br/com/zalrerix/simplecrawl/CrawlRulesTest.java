/*
 * Checks that CrawlRules allows a plain Alex to crawl and refuses each of five modes in turn.
 */
package br.com.zalrerix.simplecrawl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import standin.Game;

class CrawlRulesTest {
    @Test
    void eachModeIsIncompatibleWhileItLasts() {
        Game game = Game.start();
        assertTrue(CrawlRules.isCompatible(game.player("Alex")));
        for (String mode : List.of("spectator", "flying", "riding", "gliding", "swimming")) {
            game.run("set " + mode + " on");
            assertFalse(CrawlRules.isCompatible(game.player("Alex")), mode);
            // Switching the mode off again means each check sees only its own mode.
            game.run("set " + mode + " off");
        }
    }
}
