package net.minecraft.server;

import java.util.List;

import net.minecraft.class_3218;

/**
 * Stand-in for Minecraft's server, not the game's code: it holds its levels.
 */
public class MinecraftServer {
    private final List<class_3218> levels;

    public MinecraftServer(List<class_3218> levels) {
        this.levels = levels;
    }

    public Iterable<class_3218> method_3738() {
        return levels;
    }
}
