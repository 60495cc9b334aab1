/*
 * Runs the whole mod inside the example host. The mod is loaded once through its entrypoints; each
 * test then writes a config, fires server start, ticks the game, and inspects packets, client
 * state and item entities. A test receiver on the blink channel records the player each packet was
 * sent to. Tests share static state (the config file, the client runtime and the receiver list),
 * so each begins with startServer, which resets the file and clears the list.
 */
package dev.welvotra.fadingloot.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.welvotra.fadingloot.config.FadingLootConfigStore;
import dev.welvotra.fadingloot.wire.ChannelIds;

import example.ExampleGame;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1542;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job of the mod, loaded through its entrypoints by the example host.
 */
class FadingLootJobsTest {
    /**
     * Cleared only after server start, so it holds just the packets sent by the ticks a test runs.
     */
    private static final List<class_3222> PACKET_TARGETS = new ArrayList<>();
    private static final Path CONFIG_FILE = Platform.getConfigFolder().resolve("fadingloot.json");

    @BeforeAll
    static void loadMod() throws Exception {
        ExampleGame.loadMod();
        // Recorded beside any receiver the mod registered on the same channel. The loopback hands
        // each receiver its own copy of the bytes, so recording consumes nothing.
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, ChannelIds.createAndGetBlinkChannelId(),
                (buffer, context) -> PACKET_TARGETS.add(context.getPlayer()));
    }

    /**
     * Writes the config file, or deletes it for null, then starts a server with the items. The
     * loopback hands every player's packet to the one client, so a test that reads the client
     * allows the overworld alone.
     */
    private static ExampleGame startServer(String configJson, String... itemSpecs) throws IOException {
        Files.createDirectories(CONFIG_FILE.getParent());
        // Deleting the file first means a null config really leaves no file behind, not the
        // previous test's file.
        Files.deleteIfExists(CONFIG_FILE);

        if (configJson != null) {
            Files.writeString(CONFIG_FILE, configJson);
        }

        var game = new ExampleGame(List.of(itemSpecs));
        // Server start is where the store rereads the file, so the config must be written before
        // this call.
        LifecycleEvent.SERVER_STARTING.invoker().accept(game.server);
        PACKET_TARGETS.clear();
        return game;
    }

    private static class_3222 getPlayer(ExampleGame game, int levelIndex) {
        // The single player that ExampleGame puts in each level; index 0 is the overworld, 1 the
        // Nether and 2 the End.
        return game.levels.get(levelIndex).method_18456().get(0);
    }

    @Test
    void configIsReadAtServerStart() throws IOException {
        // With no file present, the store writes the defaults, including despawnTicks 6000.
        startServer(null);
        assertTrue(Files.readString(CONFIG_FILE).contains("\"despawnTicks\": 6000"));

        var game = startServer("{\"updateIntervalTicks\": 1, \"despawnTicks\": 100}", "minecraft:stone@100@minecraft:overworld@1");
        game.runTick();
        // Three packets go out on one tick, one to the player in each of the three levels. The
        // filter defaults to DISABLED, and the levels with no items still get an update.
        assertEquals(3, PACKET_TARGETS.size());
        // Age 100 has reached the configured 100, so the first tick removes the item.
        assertFalse(game.items.get(0).method_5805());

        var errors = new ByteArrayOutputStream();
        var standardError = System.err;
        // The warning is expected on standard error. The finally block restores the stream even if
        // start throws, so later tests still print normally.
        System.setErr(new PrintStream(errors, true));
        try {
            startServer("{\"despawnTicks\": ");
        } finally {
            System.setErr(standardError);
        }
        assertTrue(errors.toString().contains("WARN"), errors::toString);
        // A failed parse leaves the defaults, not the previous run's 100 and 1, because each
        // reload resets to the defaults before reading.
        assertEquals(6000, FadingLootConfigStore.createAndGetConfigSnapshot().despawnTicks);
        assertEquals(20, FadingLootConfigStore.createAndGetConfigSnapshot().updateIntervalTicks);
    }

    @Test
    void blinkPacketsReachTheClient() throws IOException {
        // After 5 ticks, items at age 5900 have 95 ticks left, inside the 200-tick lead. Item 1
        // has 995 left and is outside it. Items 2, 3 and 4 are denied by id, namespace and tag,
        // item 5 is beyond the 10-block radius, and item 8 is in the Nether. The cap of 2 keeps
        // items 0 and 6 ahead of item 7, which is both farther away and later in the list.
        var game = startServer("""
                {"updateIntervalTicks": 5, "scanRadiusBlocks": 10, "maxTrackedItems": 2,
                 "deniedItemIds": ["minecraft:dirt", "modx:*"], "deniedItemTags": ["minecraft:logs"],
                 "dimensionFilterMode": "ALLOW", "filteredDimensionIds": ["minecraft:overworld"]}""",
                "minecraft:stone@5900@minecraft:overworld@2",
                "minecraft:stone@5000@minecraft:overworld@2",
                "minecraft:dirt@5900@minecraft:overworld@2",
                "modx:gem@5900@minecraft:overworld@2",
                "minecraft:oak_log#minecraft:logs@5900@minecraft:overworld@2",
                "minecraft:stone@5900@minecraft:overworld@50",
                "minecraft:gold_ingot@5900@minecraft:overworld@3",
                "minecraft:iron_ingot@5900@minecraft:overworld@4",
                "minecraft:stone@5900@minecraft:the_nether@2");

        for (int tick = 0; tick < 4; tick++) {
            game.runTick();
        }
        // With an interval of 5, the first four ticks send nothing.
        assertEquals(List.of(), PACKET_TARGETS);

        game.runTick();
        // Only the overworld is allowed, so only its player receives the update.
        assertEquals(List.of(getPlayer(game, 0)), PACKET_TARGETS);
        assertEquals(Set.of(game.items.get(0).method_5628(), game.items.get(6).method_5628()),
                FadingLootClientRuntime.remainingTicksByEntityId.keySet());
    }

    @Test
    void clientCountsDownAndForgetsWithoutLevel() throws IOException {
        // Allowing only the overworld makes the client hold exactly one level's update.
        var game = startServer("{\"dimensionFilterMode\": \"ALLOW\", \"filteredDimensionIds\": [\"minecraft:overworld\"]}",
                "minecraft:stone@5850@minecraft:overworld@1");
        class_1542 item = game.items.get(0);

        for (int tick = 0; tick < 25; tick++) {
            game.runTick();
        }
        // Sent at tick 20 with 130 left, then counted down by the client ticks 20 to 25.
        assertEquals(Map.of(item.method_5628(), 124), FadingLootClientRuntime.remainingTicksByEntityId);

        // The payload's leading byte is one the codec does not accept, so the client keeps its
        // entries instead of clearing them as an empty update would.
        var otherVersion = new class_2540(Unpooled.wrappedBuffer(new byte[] {3, 0, 0, 0, 0, 0, 0}));
        NetworkManager.sendToPlayer(getPlayer(game, 0), ChannelIds.createAndGetBlinkChannelId(), otherVersion);
        assertEquals(Map.of(item.method_5628(), 124), FadingLootClientRuntime.remainingTicksByEntityId);

        // Without a client level, the next client tick drops both the settings and every entry.
        game.client.field_1687 = null;
        game.runTick();
        assertEquals(Map.of(), FadingLootClientRuntime.remainingTicksByEntityId);
    }

    @Test
    void itemsDespawnAtTheConfiguredAge() throws IOException {
        // Item 0 reaches 1200 on the first tick. Dirt is denied, the End is filtered out, and the
        // item at 1198 has not yet expired, so only the first item goes.
        var game = startServer("""
                {"despawnTicks": 1200, "deniedItemIds": ["minecraft:dirt"],
                 "dimensionFilterMode": "ALLOW", "filteredDimensionIds": ["minecraft:overworld"]}""",
                "minecraft:stone@1200@minecraft:overworld@1",
                "minecraft:dirt@1200@minecraft:overworld@1",
                "minecraft:stone@1200@minecraft:the_end@1",
                "minecraft:stone@1198@minecraft:overworld@1");

        game.runTick();

        // Removed at the head of its tick, so the game's tick never aged it.
        assertEquals(List.of(false, true, true, true), game.items.stream().map(class_1542::method_5805).toList());
        // The age stays 1200, which shows the removal came before the game's own aging step.
        assertEquals(1200, game.items.get(0).method_6985());
    }
}
