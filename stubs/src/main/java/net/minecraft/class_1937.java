package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's level, not the game's code: its dimension key, its side and its
 * entities.
 */
public class class_1937 {
    final List<class_1297> entities = new ArrayList<>();
    private final class_5321<class_1937> dimension;
    private final boolean client;

    public class_1937(class_5321<class_1937> dimension, boolean client) {
        this.dimension = dimension;
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    /** Adds the entity to the level. */
    public void method_8649(class_1297 entity) {
        entities.add(entity);
    }
}
