package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's input constants: the C key and the kind of key code. */
public final class InputConstants {
    public static final int KEY_C = 67;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
