package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's player on the server. */
public class ServerPlayer extends Player {
    public ServerPlayer(Level level, UUID uuid, String name) {
        super(level, uuid, name);
    }
}
