package net.minecraft.world.entity.player;

/** Stand-in for Minecraft's player abilities: whether the player is flying. */
public class Abilities {
    public boolean flying;
}
