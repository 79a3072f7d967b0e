package net.minecraft.world.phys;

/** Stand-in for Minecraft's vector: a position in a level. */
public record Vec3(double x, double y, double z) {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
}
