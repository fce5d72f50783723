/*
 * Common mod entry point; its initializer does nothing.
 */
package ux.omni.mapa;

import net.fabricmc.api.ModInitializer;

public class BTAmapa implements ModInitializer {

    @Override
    public void onInitialize() {
    }
}
