/*
 * Registers the mod id with HalpLibe and keeps the returned value; initialization does nothing
 * else.
 */
package ux.omni.mapa;

import net.fabricmc.api.ModInitializer;

import turniplabs.halplibe.HalpLibe;

public class mapa implements ModInitializer {

	public static final String MOD_ID = HalpLibe.registerMod("mapa", true);

	@Override
	public void onInitialize() {
	}
}
