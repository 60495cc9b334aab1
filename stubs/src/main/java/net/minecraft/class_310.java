package net.minecraft;

/**
 * Stand-in for Minecraft's game client, not the game's code: field_1687 is its level, null while
 * no world is loaded.
 */
public class class_310 {
    public class_1937 field_1687;
}
