/*
 * Covers behaviour only the NeoForge side adds: a leaving crawler is cleared for the players
 * tracking it, and the Sync codec round-trips.
 */
package br.com.zalrerix.simplecrawl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.UUID;

import br.com.zalrerix.simplecrawl.neoforge.CrawlPayloads;
import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.Test;
import standin.Game;

/** What NeoForge's code does on its own. */
class NeoForgeLoaderTest {
    @Test
    void leavingCrawlerIsClearedForItsTrackers() {
        Game game = Game.start();
        game.run("join Bob", "press", "tick");
        String cleared = "server -> Bob: Sync[playerId=" + game.player("Alex").getUUID() + ", crawling=false]";
        // Exactly one line: Bob gets Alex's false flag, and Alex's own client, already gone, gets
        // nothing.
        assertEquals(List.of(cleared), game.run("disconnect"));
    }

    @Test
    void syncCodecReadsBackWhatItWrote() {
        CrawlPayloads.Sync sync = new CrawlPayloads.Sync(UUID.randomUUID(), true);
        // Decodes a copy of only the written bytes; the records must be equal in both id and flag.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        CrawlPayloads.Sync.STREAM_CODEC.encode(buffer, sync);
        assertEquals(sync, CrawlPayloads.Sync.STREAM_CODEC.decode(new RegistryFriendlyByteBuf(buffer.toByteArray())));
    }
}
