package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's client connection events. */
public abstract class ClientPlayerNetworkEvent extends Event {
    /**
     * Unlike NeoForge's, these events carry no player or connection.
     */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
