/*
 * Serializes a BlinkUpdate as a version byte, five settings varints, an entry count, and then that
 * many pairs of entity id and remaining ticks. Decoding reads exactly the same sequence, so both
 * sides must change together. The decoder returns null on a different version or an out-of-range
 * count. It rebuilds the entries through BlinkUpdateCollector, which clamps negative remaining
 * times to 0.
 */
package dev.welvotra.fadingloot.network;

import dev.welvotra.fadingloot.blink.BlinkSettings;

import lombok.experimental.UtilityClass;

@UtilityClass
public class BlinkUpdateCodec {

    public static final int PROTOCOL_VERSION = 2;

    private static final int MAX_DECODED_ENTRIES = 8192;

    public void write(BlinkUpdate update, BlinkUpdateWriter writer) {
        var settings = update.getSettings();

        writer.writeByteValue(PROTOCOL_VERSION);
        writer.writeVarIntValue(settings.getLeadTicks());
        // The maximum interval is written before the minimum, and the decoder relies on this same
        // order.
        writer.writeVarIntValue(settings.getIntervalMaxTicks());
        writer.writeVarIntValue(settings.getIntervalMinTicks());
        writer.writeVarIntValue(settings.getHiddenTicks());
        writer.writeVarIntValue(settings.getHiddenPercent());
        writer.writeVarIntValue(update.getSize());

        for (int index = 0; index < update.getSize(); index++) {
            writer.writeVarIntValue(update.getEntityId(index));
            writer.writeVarIntValue(update.getRemainingTicks(index));
        }
    }

    public BlinkUpdate createAndGetDecodedUpdate(BlinkUpdateReader reader) {
        if (reader.readByteValue() != PROTOCOL_VERSION) {
            return null;
        }

        // Java evaluates arguments left to right, so the five reads reach createAndGetClamped in
        // wire order.
        var settings = BlinkSettings.createAndGetClamped(
                reader.readVarIntValue(),
                reader.readVarIntValue(),
                reader.readVarIntValue(),
                reader.readVarIntValue(),
                reader.readVarIntValue()
        );

        var count = reader.readVarIntValue();

        // The count is bounded before any arrays are allocated, which caps one packet at 8192
        // entries.
        if (count < 0 || count > MAX_DECODED_ENTRIES) {
            return null;
        }

        var collector = new BlinkUpdateCollector(settings, count);

        for (int index = 0; index < count; index++) {
            // The first read is the entity id and the second is the remaining ticks, matching the
            // order the writer uses.
            collector.addEntry(reader.readVarIntValue(), reader.readVarIntValue());
        }

        return collector.createAndGetUpdate();
    }
}
