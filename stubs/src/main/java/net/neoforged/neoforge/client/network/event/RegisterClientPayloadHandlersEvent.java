package net.neoforged.neoforge.client.network.event;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import standin.Network;

/** Stand-in for NeoForge's client payload handler registration, posted on the mod bus. */
public class RegisterClientPayloadHandlersEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, IPayloadHandler<T> handler) {
        // The context offers only the local player, unlike NeoForge's richer context.
        Network.CLIENT_RECEIVERS.put(type, payload -> handler.handle((T) payload, () -> Minecraft.getInstance().player));
    }
}
