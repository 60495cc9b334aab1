package net.minecraft;

/**
 * Stand-in for Minecraft's server player, not the game's code: an entity in a server level.
 */
public class class_3222 extends class_1297 {

    public class_3222(class_3218 level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
