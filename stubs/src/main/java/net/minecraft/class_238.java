package net.minecraft;

/**
 * Stand-in for Minecraft's axis-aligned box, not the game's code.
 */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

    /** The box grown by the amount on every side. */
    public class_238 method_1014(double amount) {
        return new class_238(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    /** Whether the two boxes overlap. */
    public boolean method_994(class_238 other) {
        return minX < other.maxX && maxX > other.minX
                && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }
}
