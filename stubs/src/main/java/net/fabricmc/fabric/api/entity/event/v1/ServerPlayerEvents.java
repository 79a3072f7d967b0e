package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the Fabric API's player events on the server. */
public final class ServerPlayerEvents {
    public static final Event<Join> JOIN = new Event<>();
    public static final Event<Leave> LEAVE = new Event<>();
    public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>();

    public interface Join {
        void onJoin(ServerPlayer player);
    }

    public interface Leave {
        void onLeave(ServerPlayer player);
    }

    public interface AfterRespawn {
        void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }
}
