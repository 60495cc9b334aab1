package dev.architectury.networking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Stand-in for Architectury's networking, not its code: an in-process loopback in which a packet
 * sent to a player reaches each server-to-client receiver registered under an equal id.
 */
public final class NetworkManager {
    private static final Map<class_2960, List<NetworkReceiver>> CLIENT_RECEIVERS = new HashMap<>();

    public enum Side { S2C, C2S }

    @FunctionalInterface
    public interface NetworkReceiver {
        void receive(class_2540 buffer, PacketContext context);
    }

    /** The player the packet was sent to, and the client thread. */
    @FunctionalInterface
    public interface PacketContext {
        class_3222 getPlayer();

        /** Runs the task on the client thread: the host has one thread, so it runs now. */
        default void queue(Runnable task) {
            task.run();
        }
    }

    /** Nothing here sends to the server, so only S2C receivers are kept. */
    public static void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) {
        if (side == Side.S2C) {
            CLIENT_RECEIVERS.computeIfAbsent(id, key -> new ArrayList<>()).add(receiver);
        }
    }

    /** Each receiver reads its own buffer holding the bytes written. */
    public static void sendToPlayer(class_3222 player, class_2960 id, class_2540 buffer) {
        for (var receiver : CLIENT_RECEIVERS.getOrDefault(id, List.of())) {
            receiver.receive(new class_2540(buffer.unwrap().copy()), () -> player);
        }
    }
}
