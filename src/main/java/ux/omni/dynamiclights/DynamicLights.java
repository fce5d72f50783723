/*
 * Mod entry point that only registers the mod id through HalpLibe; initialization does nothing
 * more.
 */
package ux.omni.dynamiclights;

import net.fabricmc.api.ModInitializer;

import turniplabs.halplibe.HalpLibe;

public class DynamicLights implements ModInitializer {
    public static final String MOD_ID = HalpLibe.registerMod("dynamiclights", true);

    @Override
    public void onInitialize() {
    }
}
