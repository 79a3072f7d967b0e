package standin;

import java.net.URL;

import com.google.gson.JsonObject;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** The stand-in game's loader, the one that the mod's metadata names: it starts the mod and delivers the loader's events to it. */
interface ModLoader {
    static ModLoader load() {
        try {
            // When both metadata files are on the class path, Fabric's is chosen.
            JsonObject fabric = Metadata.fabric();
            if (fabric != null) {
                return new FabricModLoader(fabric);
            }
            URL neoForge = ClassLoader.getSystemResource(Metadata.NEOFORGE);
            if (neoForge != null) {
                return new NeoForgeModLoader(neoForge);
            }
        } catch (Exception e) {
            throw new IllegalStateException("the mod failed to load", e);
        }
        throw new IllegalStateException("no " + Metadata.FABRIC + " or " + Metadata.NEOFORGE + " on the class path");
    }

    void joined(ServerPlayer player);

    void left(ServerPlayer player);

    void died(ServerPlayer player);

    void respawned(ServerPlayer oldPlayer, ServerPlayer newPlayer);

    void changedLevel(ServerPlayer player, Level origin, Level destination);

    void startedTracking(ServerPlayer observer, ServerPlayer tracked);

    void loggedIn();

    void loggedOut();

    void clientTicked();
}
