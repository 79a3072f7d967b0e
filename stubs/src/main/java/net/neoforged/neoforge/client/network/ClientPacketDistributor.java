package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Network;

/** Stand-in for NeoForge's client-to-server sending. */
public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        Network.sendToServer(payload);
    }
}
