package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's entity size: a box standing on a position. */
public record EntityDimensions(double width, double height) {
    public AABB makeBoundingBox(Vec3 position) {
        double half = width / 2;
        return new AABB(position.x() - half, position.y(), position.z() - half,
                position.x() + half, position.y() + height, position.z() + half);
    }
}
