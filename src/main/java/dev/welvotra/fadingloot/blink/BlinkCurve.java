package dev.welvotra.fadingloot.blink;

import lombok.experimental.UtilityClass;

@UtilityClass
public class BlinkCurve {

    /**
     * True from the lead ticks before despawn on, and for items already at or below 0.
     */
    public boolean isInsideBlinkWindow(int remainingTicks, BlinkSettings settings) {
        return remainingTicks <= settings.getLeadTicks();
    }
}
