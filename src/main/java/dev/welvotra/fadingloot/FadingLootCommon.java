package dev.welvotra.fadingloot;

import dev.welvotra.fadingloot.config.FadingLootConfigStore;

import java.nio.file.Path;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

@UtilityClass
public class FadingLootCommon {

    /**
     * Points the config store at fadingloot.json in the folder. The file is read at each server
     * start.
     */
    public void initializeConfigStorage(Path configFolder, Logger logger) {
        FadingLootConfigStore.initialize(configFolder.resolve("fadingloot.json"), logger);
    }
}
