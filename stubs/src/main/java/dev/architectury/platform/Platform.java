package dev.architectury.platform;

import java.nio.file.Path;

/**
 * Stand-in for Architectury's platform, not its code. The game folder is the system property
 * game.dir, else "run" in the working directory.
 */
public final class Platform {

    public static Path getConfigFolder() {
        return Path.of(System.getProperty("game.dir", "run"), "config");
    }
}
