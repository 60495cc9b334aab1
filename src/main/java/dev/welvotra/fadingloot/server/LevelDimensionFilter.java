/*
 * Applies the configured dimension filter mode to a level. It formats the level's dimension key as
 * an id string and hands that id, the mode and the listed ids to DimensionFilter.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.config.DimensionFilterMode;
import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.filter.DimensionFilter;

import lombok.experimental.UtilityClass;

import net.minecraft.class_1937;

@UtilityClass
public final class LevelDimensionFilter {

    public static boolean isLevelEnabled(class_1937 level, FadingLootConfig config) {
        DimensionFilterMode mode = config.getDimensionFilterMode();

        // DISABLED enables every level without formatting the key.
        if (mode == DimensionFilterMode.DISABLED) {
            return true;
        }

        return DimensionFilter.isDimensionEnabled(
                ResourceKeyIds.getFormattedId(level.method_27983()),
                mode,
                config.filteredDimensionIds);
    }
}
