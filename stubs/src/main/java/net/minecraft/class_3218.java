package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft's server level, not the game's code.
 */
public class class_3218 extends class_1937 {

    public class_3218(class_5321<class_1937> dimension) {
        super(dimension, false);
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    /** The entities of the class whose boxes meet the area and that pass the predicate. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 area, Predicate<? super T> predicate) {
        return entities.stream()
                .filter(type::isInstance)
                .map(type::cast)
                .filter(entity -> entity.method_5829().method_994(area) && predicate.test(entity))
                .toList();
    }
}
