package net.minecraft;

/**
 * Stand-in for Minecraft's item entity, not the game's code. Its tick does only the game's own
 * part: aging, and the removal at age 6000.
 */
public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private int age;

    public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
        super(level, x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public int method_6985() {
        return age;
    }

    /** Sets the age, as loading a saved item would; the host uses it. */
    public void setAge(int age) {
        this.age = age;
    }

    /** Age -32768 never ages, so such an item is never removed. */
    public void tick() {
        if (age != -32768) {
            age++;
        }

        if (!method_37908().method_8608() && age >= 6000) {
            method_31472();
        }
    }
}
