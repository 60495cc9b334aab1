/*
 * Sends periodic blink updates from the server tick. While enabled, every updateIntervalTicks
 * ticks it walks each level the dimension filter allows and sends each player there one update.
 * That update lists the nearby eligible items inside the blink window, capped at maxTrackedItems.
 * Config, derived blink settings, eligibility and the tick counter are shared static state.
 * reloadConfiguration replaces all of them together and pushes the same config and eligibility to
 * ItemLifetimeEnforcer. The default sender discards updates, so installSender must run before any
 * player receives one.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.blink.BlinkCurve;
import dev.welvotra.fadingloot.blink.BlinkSettings;
import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.config.FadingLootConfigStore;
import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;
import dev.welvotra.fadingloot.network.BlinkUpdate;
import dev.welvotra.fadingloot.network.BlinkUpdateCollector;

import java.util.List;

import lombok.experimental.UtilityClass;

import net.minecraft.class_1542;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

@UtilityClass
public final class FadingLootServerTracker {

    /**
     * Does nothing until installSender replaces it, so updates built before then are silently
     * dropped.
     */
    static BlinkUpdateSender sender = (player, update) -> {};
    static FadingLootConfig config = FadingLootConfig.createAndGetDefaultConfig();
    static BlinkSettings settings = BlinkSettings.createAndGetFromConfig(config);
    static ItemBlinkEligibility eligibility = new ItemBlinkEligibility(config);
    /**
     * Advances only while enabled and goes back to zero on reload.
     */
    static int tickCounter;

    public static void installSender(BlinkUpdateSender updateSender) {
        sender = updateSender;
    }

    public static void reloadConfiguration() {
        FadingLootConfigStore.reloadFromDisk();
        config = FadingLootConfigStore.createAndGetConfigSnapshot();
        settings = BlinkSettings.createAndGetFromConfig(config);
        eligibility = new ItemBlinkEligibility(config);
        // Resetting means the first update after a reload fires one full new interval later.
        tickCounter = 0;
        // Keeps the enforcer's removal rules in step with the items and dimensions this tracker
        // treats as eligible.
        ItemLifetimeEnforcer.applyConfiguration(config, eligibility);
    }

    public static void runServerTick(MinecraftServer server) {
        if (config.enabled) {
            tickCounter++;

            // With an interval of 20, updates go out at counter values 20, 40, 60 and so on; the
            // interval must be non-zero for this modulo.
            if (tickCounter % config.updateIntervalTicks == 0) {
                for (class_3218 level : server.method_3738()) {
                    if (isLevelEnabled(level)) {
                        sendUpdatesForLevel(level);
                    }
                }
            }
        }
    }

    private static boolean isLevelEnabled(class_3218 level) {
        return LevelDimensionFilter.isLevelEnabled(level, config);
    }

    private static void sendUpdatesForLevel(class_3218 level) {
        for (class_3222 player : level.method_18456()) {
            sender.sendUpdate(player, createAndGetUpdateForPlayer(level, player));
        }
    }

    private static BlinkUpdate createAndGetUpdateForPlayer(class_3218 level, class_3222 player) {
        // Queries item entities in the area around the player, widened by scanRadiusBlocks,
        // keeping only those isItemExpiring accepts.
        List<class_1542> expiring = level.method_8390(
                class_1542.class,
                player.method_5829().method_1014(config.scanRadiusBlocks),
                FadingLootServerTracker::isItemExpiring);
        BlinkUpdateCollector collector = new BlinkUpdateCollector(settings, config.maxTrackedItems);

        for (class_1542 item : expiring) {
            // Stops once the collector is full, so at most maxTrackedItems entries are sent; which
            // items make the cut follows the order the level query returns them in.
            if (!collector.hasRoom()) {
                break;
            }

            // Remaining ticks are read again here instead of being carried over from the filter.
            collector.addEntry(
                    item.method_5628(),
                    ItemLifetimeReader.getRemainingTicks(item, config.despawnTicks));
        }

        return collector.createAndGetUpdate();
    }

    private static boolean isItemExpiring(class_1542 item) {
        // Dead entities and denied stacks are rejected before any lifetime lookup.
        if (!item.method_5805() || !eligibility.isStackEligible(item.method_6983())) {
            return false;
        }

        int remaining = ItemLifetimeReader.getRemainingTicks(item, config.despawnTicks);

        // NEVER_DESPAWNS is treated as never expiring, so such items never blink.
        return remaining != ItemLifetimeRules.NEVER_DESPAWNS && BlinkCurve.isInsideBlinkWindow(remaining, settings);
    }
}
