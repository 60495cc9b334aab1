package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Architectury's lifecycle events, not its code.
 */
public interface LifecycleEvent {
    Event<MinecraftServer> SERVER_STARTING = new Event<>();
}
