/*
 * Callback that delivers one built blink update to one player.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.network.BlinkUpdate;

import net.minecraft.class_3222;

@FunctionalInterface
public interface BlinkUpdateSender {

    void sendUpdate(class_3222 player, BlinkUpdate update);
}
