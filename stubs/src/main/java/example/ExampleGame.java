/*
 * Runs the mod on one thread. It builds three levels with one player each plus the listed items,
 * loads the entrypoints named in fabric.mod.json, and on each tick handles the items, then fires
 * the server post-tick event and then the client one.
 */
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;
import dev.welvotra.fadingloot.server.ItemLifetimeEnforcer;
import dev.welvotra.fadingloot.server.ResourceKeyIds;
import dev.welvotra.fadingloot.wire.ChannelIds;

import io.netty.buffer.ByteBufUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * The example host: it does Fabric Loader's and Minecraft's part, which can't run here, to start
 * FadingLoot. Arguments: the number of ticks, then one ITEM_ID[#TAG_ID...]@AGE@LEVEL_ID@DISTANCE
 * for each dropped item (see README).
 */
public final class ExampleGame {
    public static final List<String> LEVEL_IDS = List.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end");

    public final List<class_3218> levels = new ArrayList<>();
    public final List<class_1542> items = new ArrayList<>();
    public final MinecraftServer server = new MinecraftServer(levels);
    public final class_310 client = new class_310();
    public int tick;

    /** Each level gets one player at x 0; an item lies its distance along x from it. */
    public ExampleGame(List<String> itemSpecs) {
        for (var levelId : LEVEL_IDS) {
            var level = new class_3218(new class_5321<>(new class_2960(levelId)));
            level.method_8649(new class_3222(level, 0, 64, 0));
            levels.add(level);
        }

        // One item object per id, as in a registry.
        Map<String, class_1792> itemsById = new HashMap<>();

        for (var spec : itemSpecs) {
            var parts = spec.split("@");
            var ids = parts[0].split("#");
            var item = itemsById.computeIfAbsent(ids[0], id -> new class_1792(id, Arrays.asList(ids).subList(1, ids.length)));
            var level = levels.get(LEVEL_IDS.indexOf(parts[2]));
            var entity = new class_1542(level, Double.parseDouble(parts[3]), 64, 0, new class_1799(item));
            entity.setAge(Integer.parseInt(parts[1]));
            level.method_8649(entity);
            items.add(entity);
        }

        client.field_1687 = new class_1937(levels.get(0).method_27983(), true);
    }

    /** As the loader does on a client: each main entrypoint, then each client entrypoint. */
    public static void loadMod() throws ReflectiveOperationException, IOException {
        JsonObject entrypoints;

        try (var reader = new InputStreamReader(ExampleGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }

        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) createEntrypoint(name)).onInitialize();
        }

        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) createEntrypoint(name)).onInitializeClient();
        }
    }

    private static Object createEntrypoint(JsonElement name) throws ReflectiveOperationException {
        // Only a class name with a public no-argument constructor works here, whereas Fabric
        // Loader also accepts method and field references as entrypoints.
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }

    public void runTick() {
        tick++;

        for (var item : items) {
            if (!item.method_5805()) {
                continue;
            }

            // The stand-in can't weave mixins, so this runs what ItemEntityMixin injects at the head
            // of the item's tick, and cancels the rest of the tick as it does.
            if (ItemLifetimeEnforcer.removeItemWhenExpired(item)) {
                printRemoval(item, "FadingLoot");
                continue;
            }

            item.tick();

            if (!item.method_5805()) {
                printRemoval(item, "the game");
            }
        }

        TickEvent.SERVER_POST.invoker().accept(server);
        // Here the client tick runs right after the server's on the same thread, whereas in the
        // game the client ticks on its own thread.
        ClientTickEvent.CLIENT_POST.invoker().accept(client);
    }

    private void printRemoval(class_1542 item, String remover) {
        var id = ResourceKeyIds.getFormattedId(item.method_6983().method_7909().method_40131().method_40230().orElseThrow());
        System.out.printf("tick %d: %s removed at age %d by %s%n", tick, id, item.method_6985(), remover);
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        var game = new ExampleGame(Arrays.asList(args).subList(1, args.length));

        var channel = ChannelIds.createAndGetBlinkChannelId();
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, channel, (buffer, context) ->
                System.out.printf("tick %d: packet to player %d on %s: %s%n",
                        game.tick, context.getPlayer().method_5628(), channel, ByteBufUtil.hexDump(buffer.unwrap())));

        LifecycleEvent.SERVER_STARTING.invoker().accept(game.server);

        for (int tick = 0; tick < Integer.parseInt(args[0]); tick++) {
            game.runTick();
        }
    }
}
