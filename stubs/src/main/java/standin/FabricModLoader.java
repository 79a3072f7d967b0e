package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Fabric Loader in the stand-in game: the main, then the client entrypoints of fabric.mod.json. */
final class FabricModLoader implements ModLoader {
    FabricModLoader(JsonObject metadata) throws ReflectiveOperationException {
        JsonObject entrypoints = metadata.getAsJsonObject("entrypoints");
        // Both the main and client arrays must be present here, and each entry must be a plain
        // class name; Fabric also allows absent keys and object entries with an adapter.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main)).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client)).onInitializeClient();
        }
    }

    private static Object create(JsonElement entrypoint) throws ReflectiveOperationException {
        return Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
    }

    @Override
    public void joined(ServerPlayer player) {
        ServerPlayerEvents.JOIN.listeners().forEach(listener -> listener.onJoin(player));
    }

    @Override
    public void left(ServerPlayer player) {
        ServerPlayerEvents.LEAVE.listeners().forEach(listener -> listener.onLeave(player));
    }

    @Override
    public void died(ServerPlayer player) {
        // The damage source is null here, where Fabric passes the real one.
        ServerLivingEntityEvents.AFTER_DEATH.listeners().forEach(listener -> listener.afterDeath(player, null));
    }

    @Override
    public void respawned(ServerPlayer oldPlayer, ServerPlayer newPlayer) {
        ServerPlayerEvents.AFTER_RESPAWN.listeners().forEach(listener -> listener.afterRespawn(oldPlayer, newPlayer, false));
    }

    @Override
    public void changedLevel(ServerPlayer player, Level origin, Level destination) {
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.listeners()
                .forEach(listener -> listener.afterChangeLevel(player, origin, destination));
    }

    @Override
    public void startedTracking(ServerPlayer observer, ServerPlayer tracked) {
        EntityTrackingEvents.START_TRACKING.listeners().forEach(listener -> listener.onStartTracking(tracked, observer));
    }

    @Override
    public void loggedIn() {
        Minecraft client = Minecraft.getInstance();
        // The packet sender argument is null here, unlike Fabric's.
        ClientPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(client.getConnection(), null, client));
    }

    @Override
    public void loggedOut() {
        Minecraft client = Minecraft.getInstance();
        ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(client.getConnection(), client));
    }

    @Override
    public void clientTicked() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(Minecraft.getInstance()));
    }
}
