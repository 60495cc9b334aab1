/*
 * Accumulates up to a fixed number of entity id and remaining-ticks pairs in preallocated arrays.
 * It then copies only the filled prefix into a BlinkUpdate.
 */
package dev.welvotra.fadingloot.network;

import dev.welvotra.fadingloot.blink.BlinkSettings;

import java.util.Arrays;

public final class BlinkUpdateCollector {
    private final BlinkSettings settings;
    private final int[] entityIds;
    private final int[] remainingTicks;
    private int size;

    public BlinkUpdateCollector(BlinkSettings settings, int maximumEntries) {
        this.settings = settings;

        // A negative maximum gives a zero-capacity collector that accepts nothing.
        var capacity = Math.max(0, maximumEntries);
        this.entityIds = new int[capacity];
        this.remainingTicks = new int[capacity];
    }

    public boolean hasRoom() {
        return size < entityIds.length;
    }

    public void addEntry(int entityId, int remaining) {
        // Entries beyond capacity are silently dropped instead of growing the arrays.
        if (!hasRoom()) {
            return;
        }

        entityIds[size] = entityId;
        remainingTicks[size] = Math.max(0, remaining);
        size++;
    }

    public int getSize() {
        return size;
    }

    public BlinkUpdate createAndGetUpdate() {
        // The arrays are trimmed to size, so the update holds exactly the added entries and is
        // unaffected by later additions.
        return new BlinkUpdate(
                settings,
                Arrays.copyOf(entityIds, size),
                Arrays.copyOf(remainingTicks, size)
        );
    }
}
