/*
 * Connects the blink update codec to Architectury networking in both directions. On the common
 * side it installs a sender into FadingLootServerTracker that encodes each update into a fresh
 * buffer and sends it to one player. On the client side it registers a server-to-client receiver
 * that decodes packets and hands them to FadingLootClientRuntime. Both sides get their channel id
 * from ChannelIds.
 */
package dev.welvotra.fadingloot.architectury;

import dev.architectury.networking.NetworkManager;
import dev.welvotra.fadingloot.client.FadingLootClientRuntime;
import dev.welvotra.fadingloot.network.BlinkUpdateCodec;
import dev.welvotra.fadingloot.server.FadingLootServerTracker;
import dev.welvotra.fadingloot.wire.BlinkBufReader;
import dev.welvotra.fadingloot.wire.BlinkBufWriter;
import dev.welvotra.fadingloot.wire.ChannelIds;

import io.netty.buffer.Unpooled;

import lombok.experimental.UtilityClass;

import net.minecraft.class_2540;

@UtilityClass
public class ArchitecturyBlinkChannel {

    public void registerCommonNetworking() {
        var channel = ChannelIds.createAndGetBlinkChannelId();

        FadingLootServerTracker.installSender((player, update) -> {
            var buffer = new class_2540(Unpooled.buffer());
            BlinkUpdateCodec.write(update, new BlinkBufWriter(buffer));
            NetworkManager.sendToPlayer(player, channel, buffer);
        });
    }

    public void registerClientReceiver() {
        var channel = ChannelIds.createAndGetBlinkChannelId();

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, channel, (buffer, context) -> {
            var update = BlinkUpdateCodec.createAndGetDecodedUpdate(new BlinkBufReader(buffer));

            // A null result means the version byte did not match or the entry count was out of
            // range, so the packet is dropped.
            if (update != null) {
                // Decoding runs in the receiver callback, while applying the update is deferred
                // through context.queue.
                context.queue(() -> FadingLootClientRuntime.acceptUpdate(update));
            }
        });
    }
}
