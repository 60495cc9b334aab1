/*
 * Holds blink settings plus two parallel arrays of entity ids and remaining ticks. The arrays are
 * read together by index from 0 to getSize() - 1.
 */
package dev.welvotra.fadingloot.network;

import dev.welvotra.fadingloot.blink.BlinkSettings;

import lombok.Getter;

public final class BlinkUpdate {
    @Getter
    private final BlinkSettings settings;
    private final int[] entityIds;
    private final int[] remainingTicks;

    /**
     * Only this package builds instances, and BlinkUpdateCollector passes arrays of equal length,
     * which getSize and the index getters rely on.
     */
    BlinkUpdate(BlinkSettings settings, int[] entityIds, int[] remainingTicks) {
        this.settings = settings;
        this.entityIds = entityIds;
        this.remainingTicks = remainingTicks;
    }

    public int getSize() {
        return entityIds.length;
    }

    public int getEntityId(int index) {
        return entityIds[index];
    }

    public int getRemainingTicks(int index) {
        return remainingTicks[index];
    }
}
