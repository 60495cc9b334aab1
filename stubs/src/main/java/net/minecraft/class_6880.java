package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's registry entry (holder), not the game's code: its key and its tags.
 */
public record class_6880<T>(class_5321<T> key, List<class_6862<T>> tags) {

    public Optional<class_5321<T>> method_40230() {
        return Optional.of(key);
    }

    public Stream<class_6862<T>> method_40228() {
        return tags.stream();
    }
}
