// Stand-in for the mod loader's main entrypoint (written from the mods' implementers).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
