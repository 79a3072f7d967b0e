package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for Minecraft's level, on the server or on the client: its players and its solid
 * blocks, each a unit cube at whole coordinates.
 */
public class Level {
    public final String name;
    public final Set<List<Integer>> blocks;
    private final boolean clientSide;
    private final List<Player> players = new ArrayList<>();

    public Level(String name, boolean clientSide, Set<List<Integer>> blocks) {
        this.name = name;
        this.clientSide = clientSide;
        this.blocks = blocks;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public List<Player> players() {
        return players;
    }

    public Entity getEntity(UUID id) {
        return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
    }

    public boolean noCollision(Entity entity, AABB box) {
        return blocks.stream().noneMatch(block -> box.intersects(new AABB(block.get(0), block.get(1), block.get(2),
                block.get(0) + 1, block.get(1) + 1, block.get(2) + 1)));
    }
}
