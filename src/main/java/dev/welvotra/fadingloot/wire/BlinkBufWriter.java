/*
 * Adapts a network buffer to BlinkUpdateWriter, so update encoding can write bytes and
 * variable-length ints into it.
 */
package dev.welvotra.fadingloot.wire;

import dev.welvotra.fadingloot.network.BlinkUpdateWriter;

import lombok.RequiredArgsConstructor;

import net.minecraft.class_2540;

@RequiredArgsConstructor
public final class BlinkBufWriter implements BlinkUpdateWriter {

    private final class_2540 buffer;

    @Override
    public void writeByteValue(int value) {
        // Only the low eight bits are kept; for example, 300 is stored as 44.
        buffer.writeByte(value);
    }

    @Override
    public void writeVarIntValue(int value) {
        buffer.method_10804(value);
    }
}
