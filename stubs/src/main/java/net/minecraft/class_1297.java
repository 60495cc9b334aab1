package net.minecraft;

/**
 * Stand-in for Minecraft's entity, not the game's code: an id, a level, a position and a box half
 * a block wide around it.
 */
public abstract class class_1297 {
    private static int lastId;

    private final int id = ++lastId;
    private final class_1937 level;
    private final double x;
    private final double y;
    private final double z;
    private boolean removed;

    protected class_1297(class_1937 level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_5628() {
        return id;
    }

    public boolean method_5805() {
        return !removed;
    }

    public class_238 method_5829() {
        return new class_238(x - 0.25, y, z - 0.25, x + 0.25, y + 0.5, z + 0.25);
    }

    /** Discards the entity: it leaves its level. */
    public void method_31472() {
        removed = true;
        level.entities.remove(this);
    }

    public class_1937 method_37908() {
        return level;
    }
}
