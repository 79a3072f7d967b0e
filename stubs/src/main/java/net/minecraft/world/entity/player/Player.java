package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's player, on either side: its modes and the vanilla pose choice that
 * each tick makes, which the mod's mixin hooks into.
 */
public class Player extends Entity {
    private final String name;
    private final Abilities abilities = new Abilities();
    public boolean spectator;
    public boolean passenger;
    public boolean fallFlying;
    public boolean swimming;

    public Player(Level level, UUID uuid, String name) {
        super(level, uuid);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public boolean isPassenger() {
        return passenger;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void tick() {
        updatePlayerPose();
    }

    /**
     * Gliding picks FALL_FLYING, swimming SWIMMING, anything else STANDING; a pose with no room
     * becomes SWIMMING, except for spectators and riders.
     */
    protected void updatePlayerPose() {
        Pose pose = isFallFlying() ? Pose.FALL_FLYING : isSwimming() ? Pose.SWIMMING : Pose.STANDING;
        boolean fits = level().noCollision(this, getDimensions(pose).makeBoundingBox(position()).deflate(1.0E-7D));
        setPose(!isSpectator() && !isPassenger() && !fits ? Pose.SWIMMING : pose);
    }
}
