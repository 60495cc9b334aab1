package net.minecraft;

/**
 * Stand-in for Minecraft's identifier (a namespace and a path), not the game's code. Equal by
 * value; printed as "namespace:path".
 */
public record class_2960(String namespace, String path) {

    /** Parses "namespace:path". */
    public class_2960(String id) {
        this(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
