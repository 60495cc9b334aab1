/*
 * Sink for the byte and varint values that the codec writes in sequence.
 */
package dev.welvotra.fadingloot.network;

public interface BlinkUpdateWriter {
    void writeByteValue(int value);

    void writeVarIntValue(int value);
}
