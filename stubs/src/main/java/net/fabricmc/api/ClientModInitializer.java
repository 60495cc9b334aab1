package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint type, not its code.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
