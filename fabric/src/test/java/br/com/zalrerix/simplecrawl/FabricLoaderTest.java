/*
 * Covers behaviour only the Fabric side adds: the server sends a joining player its own flag, and
 * the Sync codec round-trips.
 */
package br.com.zalrerix.simplecrawl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import br.com.zalrerix.simplecrawl.fabric.CrawlPayloads;
import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.Test;
import standin.Game;

/** What Fabric's code does on its own. */
class FabricLoaderTest {
    @Test
    void joiningPlayerIsSentItsOwnState() {
        Game game = Game.start();
        // The first line printed on join is Bob's own false flag.
        String printed = game.run("join Bob").get(0);
        assertEquals("server -> Bob: Sync[playerId=" + game.player("Bob").getUUID() + ", crawling=false]", printed);
    }

    @Test
    void syncCodecReadsBackWhatItWrote() {
        CrawlPayloads.Sync sync = new CrawlPayloads.Sync(UUID.randomUUID(), true);
        // Encodes into one buffer, then decodes a copy of only the written bytes; record equality
        // compares both the id and the flag.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        CrawlPayloads.Sync.STREAM_CODEC.encode(buffer, sync);
        assertEquals(sync, CrawlPayloads.Sync.STREAM_CODEC.decode(new RegistryFriendlyByteBuf(buffer.toByteArray())));
    }
}
