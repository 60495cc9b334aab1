/*
 * Fabric common entry point that sets up config storage in the platform config folder, then
 * installs the blink sender and the server lifecycle hooks, and logs once all of this is done.
 */
package dev.welvotra.fadingloot.fabric;

import com.mojang.logging.LogUtils;

import dev.architectury.platform.Platform;
import dev.welvotra.fadingloot.FadingLootCommon;
import dev.welvotra.fadingloot.architectury.ArchitecturyBlinkChannel;
import dev.welvotra.fadingloot.architectury.ArchitecturyLifecycle;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;

public final class FadingLootFabric implements ModInitializer {
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        // Config storage is set up before any network or lifecycle hook is registered.
        FadingLootCommon.initializeConfigStorage(Platform.getConfigFolder(), LOGGER);
        ArchitecturyBlinkChannel.registerCommonNetworking();
        ArchitecturyLifecycle.registerCommonHooks();
        LOGGER.info("FadingLoot initialized");
    }
}
