package dev.architectury.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for Architectury's event, not its code: listeners in the order they registered.
 */
public final class Event<T> {
    private final List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

    public void register(Consumer<T> listener) {
        listeners.add(listener);
    }

    /** Calls every listener; the host fires the event through it where the game would. */
    public Consumer<T> invoker() {
        return value -> listeners.forEach(listener -> listener.accept(value));
    }
}
