package net.fabricmc.api;

/** Stand-in for Fabric Loader's main entrypoint, run on both sides at start. */
public interface ModInitializer {
    void onInitialize();
}
