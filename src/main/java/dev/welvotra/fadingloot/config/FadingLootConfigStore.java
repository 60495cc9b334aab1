package dev.welvotra.fadingloot.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

@UtilityClass
public class FadingLootConfigStore {

    private final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private Path configFile;
    private Logger logger;
    private FadingLootConfig config = FadingLootConfig.createAndGetDefaultConfig();

    public void initialize(Path file, Logger storeLogger) {
        configFile = file;
        logger = storeLogger;
    }

    /**
     * A missing file is written with the defaults. A file that can't be read or parsed is logged
     * and leaves the defaults in force.
     */
    public void reloadFromDisk() {
        config = FadingLootConfig.createAndGetDefaultConfig();

        try {
            if (Files.notExists(configFile)) {
                Files.createDirectories(configFile.getParent());
                Files.writeString(configFile, GSON.toJson(config));
                return;
            }

            var loaded = GSON.fromJson(Files.readString(configFile), FadingLootConfig.class);

            // An empty file parses to null.
            if (loaded != null) {
                config = loaded;
            }
        } catch (IOException | JsonParseException exception) {
            logger.warn("Could not load {}, using the defaults", configFile, exception);
        }
    }

    /**
     * A deep copy, which a later reload does not change.
     */
    public FadingLootConfig createAndGetConfigSnapshot() {
        return GSON.fromJson(GSON.toJson(config), FadingLootConfig.class);
    }
}
