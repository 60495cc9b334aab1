/*
 * Adapts a network buffer to BlinkUpdateReader, reading bytes and variable-length ints in whatever
 * order the decoder requests.
 */
package dev.welvotra.fadingloot.wire;

import dev.welvotra.fadingloot.network.BlinkUpdateReader;

import lombok.RequiredArgsConstructor;

import net.minecraft.class_2540;

@RequiredArgsConstructor
public final class BlinkBufReader implements BlinkUpdateReader {

    private final class_2540 buffer;

    @Override
    public int readByteValue() {
        // The byte is signed, so values above 127 arrive negative after widening.
        return buffer.readByte();
    }

    @Override
    public int readVarIntValue() {
        return buffer.method_10816();
    }
}
