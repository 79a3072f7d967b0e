package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's entity: its id, level, position and pose. */
public class Entity {
    private final UUID uuid;
    private Level level;
    private Pose pose = Pose.STANDING;

    public Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public Vec3 position() {
        return Vec3.ZERO;
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    /** Standing takes a full-height box; every other pose fits in 0.6 x 0.6. */
    public EntityDimensions getDimensions(Pose pose) {
        return new EntityDimensions(0.6, pose == Pose.STANDING ? 1.8 : 0.6);
    }
}
