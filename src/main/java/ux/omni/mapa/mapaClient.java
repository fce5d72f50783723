/*
 * Client entry point: runs the client setup at mod initialization and registers the options pages
 * only after the client has started.
 */
package ux.omni.mapa;

import net.fabricmc.api.ClientModInitializer;

import turniplabs.halplibe.util.ClientStartEntrypoint;

import ux.omni.mapa.client.BTAClient;

public class mapaClient implements ClientModInitializer, ClientStartEntrypoint {
    @Override
    public void onInitializeClient() {
        BTAClient.setup();
        // Options are registered in afterClientStart
    }

    @Override
    public void beforeClientStart() {}

    @Override
    public void afterClientStart() {
        BTAClient.registerOptions();
    }
}
