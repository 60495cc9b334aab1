/*
 * Hooks the server tracker and the client runtime into Architectury lifecycle and tick events.
 * Configuration reloads when a server is starting, and the tracker and the client runtime each run
 * once after every server or client tick.
 */
package dev.welvotra.fadingloot.architectury;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.welvotra.fadingloot.client.FadingLootClientRuntime;
import dev.welvotra.fadingloot.server.FadingLootServerTracker;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ArchitecturyLifecycle {

    public void registerCommonHooks() {
        LifecycleEvent.SERVER_STARTING.register(server -> FadingLootServerTracker.reloadConfiguration());
        TickEvent.SERVER_POST.register(FadingLootServerTracker::runServerTick);
    }

    public void registerClientHooks() {
        // The flag passed to the client runtime is true only while client.field_1687 is non-null.
        ClientTickEvent.CLIENT_POST.register(client -> FadingLootClientRuntime.runClientTick(client.field_1687 != null));
    }
}
