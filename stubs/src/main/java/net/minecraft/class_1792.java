package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's item, not the game's code. It is built with its registry id and tag
 * ids, which the game's registry and tag loading would give it.
 */
public class class_1792 {
    private final class_6880<class_1792> entry;

    public class_1792(String id, List<String> tagIds) {
        entry = new class_6880<>(
                new class_5321<>(new class_2960(id)),
                tagIds.stream().map(tagId -> new class_6862<class_1792>(new class_2960(tagId))).toList());
    }

    public class_6880<class_1792> method_40131() {
        return entry;
    }
}
