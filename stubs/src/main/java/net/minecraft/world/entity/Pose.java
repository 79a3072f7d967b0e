package net.minecraft.world.entity;

/** Stand-in for Minecraft's entity poses: the ones that the mod and the vanilla pose choice use. */
public enum Pose {
    STANDING,
    FALL_FLYING,
    SWIMMING
}
