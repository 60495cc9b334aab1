/*
 * Holds the settings that Gson reads from and writes to fadingloot.json. Gson builds it through
 * the no-argument constructor, so any key the file leaves out keeps the initial value shown here.
 */
package dev.welvotra.fadingloot.config;

import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents of fadingloot.json. The defaults keep the game's behaviour.
 */
public final class FadingLootConfig {
    public boolean enabled = true;
    /**
     * The job test expects this default to be written as 6000.
     */
    public int despawnTicks = ItemLifetimeRules.VANILLA_LIFETIME_TICKS;
    public int updateIntervalTicks = 20;
    public int scanRadiusBlocks = 32;
    public int maxTrackedItems = 256;
    public List<String> deniedItemIds = new ArrayList<>();
    public List<String> deniedItemTags = new ArrayList<>();
    private DimensionFilterMode dimensionFilterMode = DimensionFilterMode.DISABLED;
    public List<String> filteredDimensionIds = new ArrayList<>();
    /**
     * Items blink once their remaining ticks fall to this or below, so an item with 150 ticks left
     * blinks and one with 201 does not.
     */
    public int blinkLeadTicks = 200;
    public int blinkIntervalMaxTicks = 20;
    public int blinkIntervalMinTicks = 4;
    public int blinkHiddenTicks = 5;
    public int blinkHiddenPercent = 50;

    /**
     * Each call returns a new object with its own empty lists, so a reload never shares state with
     * an earlier config.
     */
    public static FadingLootConfig createAndGetDefaultConfig() {
        return new FadingLootConfig();
    }

    /**
     * DISABLED when the file leaves the mode out or names no known mode.
     */
    public DimensionFilterMode getDimensionFilterMode() {
        return dimensionFilterMode == null ? DimensionFilterMode.DISABLED : dimensionFilterMode;
    }
}
