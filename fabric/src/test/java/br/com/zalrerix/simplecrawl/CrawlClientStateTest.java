/*
 * Feeds flags straight into CrawlClientState and checks the client players after a tick. The field
 * initializer runs Bob's join, so each test starts with Bob on the server but not yet in the
 * client level.
 */
package br.com.zalrerix.simplecrawl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.Game;

class CrawlClientStateTest {
    private final Game game = Game.start();
    /** On the server, and on the client only from its next tick. */
    private final UUID bob = joinBob();

    private UUID joinBob() {
        game.run("join Bob");
        return game.player("Bob").getUUID();
    }

    private static boolean crawlingOnClient(UUID player) {
        return ((CrawlAccess) Minecraft.getInstance().level.getEntity(player)).simplecrawl$isCrawling();
    }

    @Test
    void stateForAnUnloadedPlayerWaitsAndTheNewestIsApplied() {
        // Bob is not loaded on the client yet, so both flags wait; after the tick the later true
        // must be the one applied.
        CrawlClientState.accept(bob, false);
        CrawlClientState.accept(bob, true);
        game.run("tick");
        assertTrue(crawlingOnClient(bob));
    }

    @Test
    void clearResetsLoadedPlayersAndTheQueue() {
        UUID alex = game.player("Alex").getUUID();
        CrawlClientState.accept(alex, true);
        CrawlClientState.accept(bob, true);
        // Clear must drop both Alex's applied flag and Bob's waiting one.
        CrawlClientState.clear();
        game.run("tick");
        assertFalse(crawlingOnClient(alex));
        assertFalse(crawlingOnClient(bob));
    }
}
