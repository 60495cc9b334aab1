package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.class_310;

/**
 * Stand-in for Architectury's client tick events, not its code.
 */
public interface ClientTickEvent {
    Event<class_310> CLIENT_POST = new Event<>();
}
