package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Stand-in for Minecraft's packet buffer over a Netty buffer, not the game's code. A VarInt takes 7
 * bits a byte, low bits first, with the high bit set while more bytes follow.
 */
public class class_2540 {
    private final ByteBuf buffer;

    public class_2540(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public byte readByte() {
        return buffer.readByte();
    }

    public class_2540 writeByte(int value) {
        buffer.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;

        for (int shift = 0; ; shift += 7) {
            byte next = buffer.readByte();
            value |= (next & 0x7F) << shift;

            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }

        buffer.writeByte(value);
        return this;
    }

    /** The Netty buffer underneath. */
    public ByteBuf unwrap() {
        return buffer;
    }
}
