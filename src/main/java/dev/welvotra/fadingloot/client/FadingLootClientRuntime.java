package dev.welvotra.fadingloot.client;

import dev.welvotra.fadingloot.blink.BlinkSettings;
import dev.welvotra.fadingloot.network.BlinkUpdate;

import java.util.HashMap;
import java.util.Map;

import lombok.experimental.UtilityClass;

/**
 * The client's view of the items about to despawn, kept on the client thread.
 */
@UtilityClass
public final class FadingLootClientRuntime {

    /**
     * The last update's settings; null before the first update and without a level.
     */
    static BlinkSettings settings;
    static final Map<Integer, Integer> remainingTicksByEntityId = new HashMap<>();

    /**
     * Replaces what the last update held, so an empty update clears it.
     */
    public static void acceptUpdate(BlinkUpdate update) {
        settings = update.getSettings();
        remainingTicksByEntityId.clear();

        for (int index = 0; index < update.getSize(); index++) {
            remainingTicksByEntityId.put(update.getEntityId(index), update.getRemainingTicks(index));
        }
    }

    /**
     * Counts every tracked item down one tick, not below 0, and drops everything without a level.
     */
    public static void runClientTick(boolean hasLevel) {
        if (!hasLevel) {
            settings = null;
            remainingTicksByEntityId.clear();
            return;
        }

        remainingTicksByEntityId.replaceAll((entityId, remaining) -> Math.max(0, remaining - 1));
    }
}
