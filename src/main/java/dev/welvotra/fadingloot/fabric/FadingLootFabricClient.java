/*
 * Fabric client entry point that registers the blink packet receiver and the client tick hook
 * through the Architectury adapters.
 */
package dev.welvotra.fadingloot.fabric;

import dev.welvotra.fadingloot.architectury.ArchitecturyBlinkChannel;
import dev.welvotra.fadingloot.architectury.ArchitecturyLifecycle;

import net.fabricmc.api.ClientModInitializer;

public final class FadingLootFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ArchitecturyBlinkChannel.registerClientReceiver();
        ArchitecturyLifecycle.registerClientHooks();
    }
}
