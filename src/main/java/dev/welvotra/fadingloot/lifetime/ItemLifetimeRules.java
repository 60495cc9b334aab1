/*
 * Derives an item's effective lifetime from the loader's lifetime and a configured despawn time,
 * then computes the remaining ticks and expiry from it.
 */
package dev.welvotra.fadingloot.lifetime;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ItemLifetimeRules {

    public final int INFINITE_LIFETIME_AGE = -32768;

    public final int NEVER_DESPAWNS = Integer.MAX_VALUE;

    public final int VANILLA_LIFETIME_TICKS = 6_000;

    public int getLifetimeTicks(int loaderLifetimeTicks, int configuredDespawnTicks) {
        // Loader lifetimes above 6000 ticks are kept, so the config can only shorten lifetimes of
        // 6000 or less. For example, loader 6000 with config 1200 gives 1200, while loader 12000
        // gives 12000.
        if (loaderLifetimeTicks > VANILLA_LIFETIME_TICKS) {
            return loaderLifetimeTicks;
        }

        return Math.min(configuredDespawnTicks, loaderLifetimeTicks);
    }

    public int getRemainingTicks(int age, int loaderLifetimeTicks, int configuredDespawnTicks) {
        if (age == INFINITE_LIFETIME_AGE) {
            return NEVER_DESPAWNS;
        }

        // The subtraction is done in long so that it cannot overflow int, and any result at or
        // above Integer.MAX_VALUE collapses to NEVER_DESPAWNS.
        var remaining = (long) getLifetimeTicks(loaderLifetimeTicks, configuredDespawnTicks) - age;

        return remaining >= NEVER_DESPAWNS ? NEVER_DESPAWNS : (int) remaining;
    }

    public boolean isShortenedByConfig(int loaderLifetimeTicks, int configuredDespawnTicks) {
        return getLifetimeTicks(loaderLifetimeTicks, configuredDespawnTicks) < loaderLifetimeTicks;
    }

    public boolean isExpired(int age, int loaderLifetimeTicks, int configuredDespawnTicks) {
        // Returns false whenever the config did not shorten the lifetime, whatever the age. An
        // INFINITE_LIFETIME_AGE item is never expired either, because its remaining time is
        // NEVER_DESPAWNS.
        return isShortenedByConfig(loaderLifetimeTicks, configuredDespawnTicks)
                && getRemainingTicks(age, loaderLifetimeTicks, configuredDespawnTicks) <= 0;
    }
}
