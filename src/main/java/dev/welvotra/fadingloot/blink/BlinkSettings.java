package dev.welvotra.fadingloot.blink;

import dev.welvotra.fadingloot.config.FadingLootConfig;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * How items blink on the client, sent with every update.
 */
@Getter
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class BlinkSettings {
    private final int leadTicks;
    private final int intervalMaxTicks;
    private final int intervalMinTicks;
    private final int hiddenTicks;
    private final int hiddenPercent;

    /**
     * Brings the values into range, as they may come off the wire: none negative, the min interval
     * not above the max, the percent at most 100.
     */
    public static BlinkSettings createAndGetClamped(
            int leadTicks,
            int intervalMaxTicks,
            int intervalMinTicks,
            int hiddenTicks,
            int hiddenPercent
    ) {
        var intervalMax = Math.max(0, intervalMaxTicks);

        return new BlinkSettings(
                Math.max(0, leadTicks),
                intervalMax,
                Math.min(Math.max(0, intervalMinTicks), intervalMax),
                Math.max(0, hiddenTicks),
                Math.min(Math.max(0, hiddenPercent), 100));
    }

    public static BlinkSettings createAndGetFromConfig(FadingLootConfig config) {
        return createAndGetClamped(
                config.blinkLeadTicks,
                config.blinkIntervalMaxTicks,
                config.blinkIntervalMinTicks,
                config.blinkHiddenTicks,
                config.blinkHiddenPercent);
    }
}
