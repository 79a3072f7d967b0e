/*
 * Checks all eight combinations of the three flags that decide takes: whether the player crawls
 * now, whether the mode is compatible, and whether there is room to stand.
 */
package br.com.zalrerix.simplecrawl;

import static br.com.zalrerix.simplecrawl.CrawlStateMachine.ToggleAction.DISABLE;
import static br.com.zalrerix.simplecrawl.CrawlStateMachine.ToggleAction.ENABLE;
import static br.com.zalrerix.simplecrawl.CrawlStateMachine.ToggleAction.KEEP_CRAWLING;
import static br.com.zalrerix.simplecrawl.CrawlStateMachine.ToggleAction.REJECT;
import static br.com.zalrerix.simplecrawl.CrawlStateMachine.decide;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CrawlStateMachineTest {
    @Test
    void decideCoversTheWholeTable() {
        // When the player is not crawling, or the mode is incompatible, room to stand never
        // changes the result.
        for (boolean canStand : new boolean[] {true, false}) {
            assertEquals(ENABLE, decide(false, true, canStand));
            assertEquals(REJECT, decide(false, false, canStand));
            assertEquals(DISABLE, decide(true, false, canStand));
        }
        // Only a crawling player in a compatible mode depends on room: with room it stops, and
        // without room it keeps crawling.
        assertEquals(DISABLE, decide(true, true, true));
        assertEquals(KEEP_CRAWLING, decide(true, true, false));
    }
}
