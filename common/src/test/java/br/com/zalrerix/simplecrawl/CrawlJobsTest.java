/*
 * Drives a scripted Game through commands such as join, press, tick, set, die, respawn, travel,
 * disconnect and connect. Each run returns the lines printed during its commands, and the tests
 * compare those with the Sync lines the server sends to each recipient and with Alex's status
 * line. JUnit builds a new instance for each test, so each test starts a fresh Game with Alex
 * already in it.
 */
package br.com.zalrerix.simplecrawl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The mod's jobs, through the loader on the class path as the stand-in game starts it. */
class CrawlJobsTest {
    private final Game game = Game.start();
    private final ServerPlayer alex = game.player("Alex");

    /**
     * Builds the exact line printed when Alex's flag goes to one recipient, e.g. sync("Bob", true)
     * when Bob learns that Alex crawls.
     */
    private String sync(String recipient, boolean crawling) {
        return "server -> " + recipient + ": Sync[playerId=" + alex.getUUID() + ", crawling=" + crawling + "]";
    }

    /**
     * Status with the same pose on server and client; a crawl shows as SWIMMING.
     */
    private String status(String pose) {
        return "Alex " + alex.getUUID() + " overworld server " + pose + " client " + pose;
    }

    /**
     * Works for server and client players alike, since both are read through CrawlAccess.
     */
    private static boolean crawling(Object player) {
        return ((CrawlAccess) player).simplecrawl$isCrawling();
    }

    @Test
    void keyPressTogglesCrawlingOnAndOff() {
        // Bob joins first, so each press must reach a tracker as well as Alex.
        game.run("join Bob", "tick");
        assertEquals(List.of(sync("Alex", true), sync("Bob", true)), game.run("press", "tick"));
        // One more tick, then both sides must show the crawl pose.
        assertEquals(status("SWIMMING"), game.run("tick", "status").get(0));
        assertEquals(List.of(sync("Alex", false), sync("Bob", false)), game.run("press", "tick"));
        assertEquals(status("STANDING"), game.run("tick", "status").get(0));
    }

    @Test
    void crawlingIsKeptWithoutRoomToStand() {
        // The ceiling goes on after the crawl starts, so the second press finds no room to stand
        // and sends nothing.
        game.run("press", "tick", "ceiling on");
        assertEquals(List.of(), game.run("press", "tick"));
        assertEquals(status("SWIMMING"), game.run("status").get(0));
    }

    @Test
    void crawlingIsRefusedInAnIncompatibleMode() {
        game.run("set riding on");
        // While riding, the press sends no Sync and the flag stays off.
        assertEquals(List.of(), game.run("press", "tick"));
        assertFalse(crawling(alex));
    }

    @Test
    void serverClearsCrawlingWhenAModeTurnsIncompatible() {
        // Flying starts while crawling; the next tick alone must clear the crawl and tell both
        // clients.
        game.run("join Bob", "press", "tick", "set flying on");
        assertEquals(List.of(sync("Alex", false), sync("Bob", false)), game.run("tick"));
        assertEquals(status("STANDING"), game.run("tick", "status").get(0));
    }

    @Test
    void playerThatStartsTrackingACrawlerIsSentItsState() {
        // Bob joins after the crawl starts, so starting to track Alex must bring him the true
        // flag.
        game.run("press", "tick");
        assertTrue(game.run("join Bob").contains(sync("Bob", true)));
    }

    @Test
    void serverResetsOnDeathRespawnLevelChangeAndLeave() {
        game.run("join Bob", "press", "tick");
        assertTrue(game.run("die").containsAll(List.of(sync("Alex", false), sync("Bob", false))));
        assertFalse(crawling(alex));
        assertTrue(game.run("respawn").contains(sync("Alex", false)));
        // Respawn gives Alex a new server player object, so later checks use that one.
        ServerPlayer respawned = game.player("Alex");
        game.run("tick", "press", "tick");
        assertTrue(game.run("travel").contains(sync("Alex", false)));
        assertFalse(crawling(respawned));
        game.run("tick", "press", "tick", "disconnect");
        assertFalse(crawling(respawned));
    }

    @Test
    void clientClearsOnLogOutAndDropsPressesWithoutConnection() {
        game.run("press", "tick");
        // Kept before the disconnect so the old client player's flag can still be checked
        // afterwards.
        Object clientAlex = Minecraft.getInstance().player;
        game.run("disconnect");
        assertFalse(crawling(clientAlex));
        // Without a connection the press produces no message.
        assertEquals(List.of(), game.run("press", "tick"));
        // Reconnecting must not replay the press made while offline.
        assertFalse(game.run("connect", "tick").contains(sync("Alex", true)));
    }
}
