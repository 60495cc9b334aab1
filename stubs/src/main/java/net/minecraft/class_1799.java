package net.minecraft;

/**
 * Stand-in for Minecraft's item stack, not the game's code: method_7909() is its item.
 */
public record class_1799(class_1792 method_7909) {
}
