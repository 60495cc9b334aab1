/*
 * Builds the namespaced channel id fadingloot:blink, returning a new instance on each call.
 */
package dev.welvotra.fadingloot.wire;

import lombok.experimental.UtilityClass;

import net.minecraft.class_2960;

@UtilityClass
public final class ChannelIds {

    public static class_2960 createAndGetBlinkChannelId() {
        return new class_2960("fadingloot", "blink");
    }
}
