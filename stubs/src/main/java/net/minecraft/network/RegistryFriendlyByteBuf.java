package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

/** Stand-in for Minecraft's packet buffer: written by an encoder, then read back by a decoder. */
public class RegistryFriendlyByteBuf {
    private final ByteBuffer buffer;

    /**
     * Fixed at 1024 bytes, so writing beyond that throws; Minecraft's buffer grows.
     */
    public RegistryFriendlyByteBuf() {
        this.buffer = ByteBuffer.allocate(1024);
    }

    public RegistryFriendlyByteBuf(byte[] bytes) {
        this.buffer = ByteBuffer.wrap(bytes);
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    public int readableBytes() {
        return buffer.remaining();
    }

    public void writeUUID(UUID id) {
        buffer.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() {
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    public void writeBoolean(boolean value) {
        buffer.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }
}
