/*
 * Checks the rules behind the mod with plain values and no running host: deny matching by item id
 * and tag, the dimension filter, lifetime arithmetic, and the blink packet's round trip through
 * its codec. The raw-buffer helpers let the codec tests feed bytes that no collector would
 * produce. These tests pin down the edge cases that the job tests rely on.
 */
package dev.welvotra.fadingloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.fadingloot.blink.BlinkSettings;
import dev.welvotra.fadingloot.config.DimensionFilterMode;
import dev.welvotra.fadingloot.filter.DimensionFilter;
import dev.welvotra.fadingloot.filter.ItemDenyList;
import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;
import dev.welvotra.fadingloot.network.BlinkUpdate;
import dev.welvotra.fadingloot.network.BlinkUpdateCodec;
import dev.welvotra.fadingloot.network.BlinkUpdateCollector;
import dev.welvotra.fadingloot.wire.BlinkBufReader;
import dev.welvotra.fadingloot.wire.BlinkBufWriter;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2540;

import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on.
 */
class FadingLootRulesTest {

    @Test
    void itemDenyList() {
        // The item id is expected to be trimmed and matched without regard to case, and a plain
        // listed id matches only exactly, not as a prefix.
        assertTrue(ItemDenyList.isIdDenied(" Minecraft:Stone ", List.of("minecraft:stone")));
        assertFalse(ItemDenyList.isIdDenied("minecraft:stone_bricks", List.of("minecraft:stone")));
        // A pattern ending in ":*" covers a whole namespace and nothing else, so
        // "minecraftx:stone" does not match "minecraft:*".
        assertTrue(ItemDenyList.isIdDenied("minecraft:stone", List.of("minecraft:*")));
        assertFalse(ItemDenyList.isIdDenied("minecraftx:stone", List.of("minecraft:*")));
        // The item's tags can deny it even when its id is not listed: the null tag is skipped, and
        // " Minecraft:Logs" matches "minecraft:logs" after trimming and case folding.
        assertTrue(ItemDenyList.isDenied("a:log", Arrays.asList(null, " Minecraft:Logs"), List.of(), List.of("minecraft:logs")));
        assertFalse(ItemDenyList.isDenied("a:log", List.of("minecraft:planks"), List.of(), List.of("minecraft:logs")));
        // A null id with null tags is denied by nothing, even by a namespace wildcard.
        assertFalse(ItemDenyList.isDenied(null, null, List.of("minecraft:*"), List.of("minecraft:logs")));
        // A null list of denied ids is expected to act as an empty one and not fail.
        assertFalse(ItemDenyList.isDenied("minecraft:stone", List.of("minecraft:logs"), null, List.of()));
    }

    @Test
    void dimensionFilter() {
        var nether = List.of("minecraft:the_nether");

        // In DISABLED mode the list is ignored, so the Nether stays enabled even though it is
        // listed.
        assertTrue(DimensionFilter.isDimensionEnabled("minecraft:the_nether", DimensionFilterMode.DISABLED, nether));
        assertTrue(DimensionFilter.isDimensionEnabled(" Minecraft:The_Nether", DimensionFilterMode.ALLOW, nether));
        assertFalse(DimensionFilter.isDimensionEnabled("minecraft:overworld", DimensionFilterMode.ALLOW, nether));
        // Under ALLOW, a level with a null id is expected to be disabled.
        assertFalse(DimensionFilter.isDimensionEnabled(null, DimensionFilterMode.ALLOW, nether));
        assertFalse(DimensionFilter.isDimensionEnabled("minecraft:the_nether", DimensionFilterMode.DENY, nether));
        assertTrue(DimensionFilter.isDimensionEnabled("minecraft:overworld", DimensionFilterMode.DENY, nether));
        // DENY with an empty list enables every dimension.
        assertTrue(DimensionFilter.isDimensionEnabled("minecraft:the_nether", DimensionFilterMode.DENY, List.of()));
    }

    @Test
    void itemLifetimeRules() {
        // A lifetime other than 6000 is kept as it is. A configured 1200 replaces 6000, but a
        // configured 9000 does not raise it.
        assertEquals(8000, ItemLifetimeRules.getLifetimeTicks(8000, 1200));
        assertEquals(1200, ItemLifetimeRules.getLifetimeTicks(6000, 1200));
        assertEquals(6000, ItemLifetimeRules.getLifetimeTicks(6000, 9000));
        // With 1200 configured, age 1200 has expired and age 1199 has not.
        assertTrue(ItemLifetimeRules.isExpired(1200, 6000, 1200));
        assertFalse(ItemLifetimeRules.isExpired(1199, 6000, 1200));
        // With the configured value equal to 6000, the mod reports nothing as expired, even at age
        // 7000.
        assertFalse(ItemLifetimeRules.isExpired(7000, 6000, 6000));
        assertFalse(ItemLifetimeRules.isExpired(ItemLifetimeRules.INFINITE_LIFETIME_AGE, 6000, 1200));
        // An age that never expires reports Integer.MAX_VALUE remaining.
        assertEquals(Integer.MAX_VALUE, ItemLifetimeRules.getRemainingTicks(ItemLifetimeRules.INFINITE_LIFETIME_AGE, 6000, 1200));
        // 6000 minus (Integer.MIN_VALUE + 1) would overflow an int, so the expected result is
        // capped at Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ItemLifetimeRules.getRemainingTicks(Integer.MIN_VALUE + 1, 6000, 6000));
        // An overdue item is not clamped at zero: 1200 minus 1300 gives -100.
        assertEquals(-100, ItemLifetimeRules.getRemainingTicks(1300, 6000, 1200));
    }

    /**
     * Writes a fresh buffer with the given writer and decodes it with the codec. A payload the
     * codec rejects comes back as null.
     */
    private static BlinkUpdate createAndGetDecoded(Consumer<class_2540> write) {
        var buffer = new class_2540(Unpooled.buffer());
        write.accept(buffer);
        return BlinkUpdateCodec.createAndGetDecodedUpdate(new BlinkBufReader(buffer));
    }

    /**
     * Builds a payload by hand: the current version byte, then the five settings and the entry
     * count, each passed to method_10804 in the order the codec reads them.
     */
    private static Consumer<class_2540> createAndGetRawWrite(int... varInts) {
        return buffer -> {
            buffer.writeByte(BlinkUpdateCodec.PROTOCOL_VERSION);
            Arrays.stream(varInts).forEach(buffer::method_10804);
        };
    }

    @Test
    void blinkUpdateCodec() {
        // A negative entity id, Integer.MAX_VALUE as an id, a large remaining count and zero must
        // all survive the round trip unchanged.
        var collector = new BlinkUpdateCollector(BlinkSettings.createAndGetClamped(300, 40, 8, 6, 70), 2);
        collector.addEntry(-7, 123456);
        collector.addEntry(Integer.MAX_VALUE, 0);
        var update = collector.createAndGetUpdate();

        var decoded = createAndGetDecoded(buffer -> BlinkUpdateCodec.write(update, new BlinkBufWriter(buffer)));
        var settings = decoded.getSettings();
        assertEquals(List.of(300, 40, 8, 6, 70), List.of(settings.getLeadTicks(), settings.getIntervalMaxTicks(),
                settings.getIntervalMinTicks(), settings.getHiddenTicks(), settings.getHiddenPercent()));
        assertEquals(2, decoded.getSize());
        assertEquals(List.of(-7, 123456, Integer.MAX_VALUE, 0), List.of(decoded.getEntityId(0), decoded.getRemainingTicks(0),
                decoded.getEntityId(1), decoded.getRemainingTicks(1)));

        // A negative entry count and a count of 8193 are both rejected, so 8193 is above what the
        // decoder accepts.
        assertNull(createAndGetDecoded(createAndGetRawWrite(1, 1, 1, 1, 1, -1)));
        assertNull(createAndGetDecoded(createAndGetRawWrite(1, 1, 1, 1, 1, 8193)));

        // Settings arriving from the wire are clamped. Lead -5 becomes 0, min 30 is lowered to max
        // 10, hidden -1 becomes 0, and 150 percent becomes 100.
        var clamped = createAndGetDecoded(createAndGetRawWrite(-5, 10, 30, -1, 150, 0)).getSettings();
        assertEquals(List.of(0, 10, 10, 0, 100), List.of(clamped.getLeadTicks(), clamped.getIntervalMaxTicks(),
                clamped.getIntervalMinTicks(), clamped.getHiddenTicks(), clamped.getHiddenPercent()));
    }
}
