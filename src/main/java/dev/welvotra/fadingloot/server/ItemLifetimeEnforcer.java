/*
 * Removes items on the server once they pass their lifetime, using the config and eligibility the
 * tracker installs through applyConfiguration. Until that call it runs on the default config.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;

import lombok.experimental.UtilityClass;

import net.minecraft.class_1542;
import net.minecraft.class_1937;

@UtilityClass
public final class ItemLifetimeEnforcer {

    static FadingLootConfig config = FadingLootConfig.createAndGetDefaultConfig();
    static ItemBlinkEligibility eligibility = new ItemBlinkEligibility(config);

    public static void applyConfiguration(FadingLootConfig loadedConfig, ItemBlinkEligibility loadedEligibility) {
        config = loadedConfig;
        eligibility = loadedEligibility;
    }

    /**
     * Removes expired tracked items on the server and returns whether the item was removed.
     */
    public static boolean removeItemWhenExpired(class_1542 item) {
        int age = item.method_6985();

        // The age comparison runs first, so an item younger than despawnTicks skips every other
        // check.
        if (config.enabled && age >= config.despawnTicks) {
            class_1937 level = EntityLevels.getEntityLevel(item);

            // Returns false without removing when the method_8608 flag is set, the stack is
            // denied, or the dimension is filtered out.
            if (level.method_8608() || !isItemTracked(item, level)) {
                return false;
            }

            // The final decision combines the item's age, its loader lifetime and despawnTicks
            // through ItemLifetimeRules.
            if (!ItemLifetimeRules.isExpired(age, ItemLifetimeReader.getLoaderLifetimeTicks(item), config.despawnTicks)) {
                return false;
            }

            // Returns true only after the entity has been removed.
            item.method_31472();
            return true;
        }

        return false;
    }

    private static boolean isItemTracked(class_1542 item, class_1937 level) {
        return eligibility.isStackEligible(item.method_6983())
                && LevelDimensionFilter.isLevelEnabled(level, config);
    }
}
