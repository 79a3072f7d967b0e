package net.minecraft.client.multiplayer;

/** Stand-in for the client's connection to a server; the game holds one while connected. */
public class ClientPacketListener {
}
