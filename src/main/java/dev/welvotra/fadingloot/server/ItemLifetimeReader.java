/*
 * Works out how many ticks an item has left by passing its age, its per-item lifetime and the
 * configured despawn ticks to ItemLifetimeRules. The per-item lifetime comes from an optional
 * public lifespan field, looked up once by reflection. A missing, non-positive or unreadable value
 * falls back to the vanilla lifetime.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;

import java.lang.reflect.Field;

import lombok.experimental.UtilityClass;

import net.minecraft.class_1542;

@UtilityClass
public final class ItemLifetimeReader {

    /**
     * Resolved once when the class loads; when null, every item uses the vanilla lifetime.
     */
    static final Field LIFESPAN_FIELD = createAndGetLifespanField();

    public static int getRemainingTicks(class_1542 item, int configuredDespawnTicks) {
        return ItemLifetimeRules.getRemainingTicks(
                item.method_6985(),
                getLoaderLifetimeTicks(item),
                configuredDespawnTicks);
    }

    public static int getLoaderLifetimeTicks(class_1542 item) {
        if (LIFESPAN_FIELD == null) {
            return ItemLifetimeRules.VANILLA_LIFETIME_TICKS;
        }

        try {
            int lifespan = LIFESPAN_FIELD.getInt(item);
            // A lifespan of zero or less counts as unset, so 0 yields VANILLA_LIFETIME_TICKS.
            return lifespan > 0 ? lifespan : ItemLifetimeRules.VANILLA_LIFETIME_TICKS;
        } catch (IllegalAccessException | RuntimeException exception) {
            // Access and runtime errors also fall back instead of propagating into the caller's
            // tick.
            return ItemLifetimeRules.VANILLA_LIFETIME_TICKS;
        }
    }

    // Public "lifespan" field that some mod loaders add to item entities; null when absent.
    private static Field createAndGetLifespanField() {
        try {
            return class_1542.class.getField("lifespan");
        } catch (NoSuchFieldException | RuntimeException exception) {
            return null;
        }
    }
}
