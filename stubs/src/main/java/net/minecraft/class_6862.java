package net.minecraft;

/**
 * Stand-in for Minecraft's tag key, not the game's code: comp_327() is its identifier.
 */
public record class_6862<T>(class_2960 comp_327) {
}
