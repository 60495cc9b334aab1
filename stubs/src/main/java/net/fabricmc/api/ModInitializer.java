package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's main entrypoint type, not its code.
 */
public interface ModInitializer {
    void onInitialize();
}
