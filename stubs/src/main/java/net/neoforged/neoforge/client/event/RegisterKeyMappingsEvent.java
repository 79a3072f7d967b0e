package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's key mapping registration, posted on the mod bus. */
public class RegisterKeyMappingsEvent extends Event {
    public void registerCategory(KeyMapping.Category category) {
        KeyMapping.Category.SORT_ORDER.add(category);
    }

    public void register(KeyMapping mapping) {
        Minecraft.getInstance().keyMappings.add(mapping);
    }
}
