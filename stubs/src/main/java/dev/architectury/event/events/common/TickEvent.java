package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Architectury's tick events, not its code.
 */
public interface TickEvent {
    Event<MinecraftServer> SERVER_POST = new Event<>();
}
