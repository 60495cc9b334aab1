/*
 * Source of the byte and varint values that the codec reads in sequence.
 */
package dev.welvotra.fadingloot.network;

public interface BlinkUpdateReader {
    int readByteValue();

    int readVarIntValue();
}
