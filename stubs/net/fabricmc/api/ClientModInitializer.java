// Stand-in for the mod loader's client entrypoint (written from the mods' implementers).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
