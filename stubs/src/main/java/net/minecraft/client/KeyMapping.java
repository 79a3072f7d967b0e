package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's key mapping: counts the presses of its key until they are consumed. */
public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    /** One click for every registered key mapping bound to this key. */
    public static void click(int key) {
        Minecraft.getInstance().keyMappings.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clickCount++);
    }

    public static void releaseAll() {
        Minecraft.getInstance().keyMappings.forEach(mapping -> mapping.clickCount = 0);
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** The categories in the order of the controls screen. */
    public record Category(Identifier id) {
        public static final List<Category> SORT_ORDER = new ArrayList<>();

        public static Category register(Identifier id) {
            Category category = new Category(id);
            SORT_ORDER.add(category);
            return category;
        }
    }
}
