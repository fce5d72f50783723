package ux.omni.mapa.client;

import net.minecraft.client.Minecraft;

import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.elements.UIScreen;

/**
 * The game's services for the map's screens: the painter they draw with and the screen switcher.
 */
public class BTAClientPlatform {
    public final NAPainter painter = new NAPainter();
    public final Screens screen = new Screens();

    public static class Screens {
        /** Shows a mapa screen as the game's screen; null closes it. */
        public void openNacScreen(UIScreen screen) {
            // A new NacScreen wraps the screen on every call. A null screen is passed on as null,
            // which closes the game's screen.
            Minecraft.getMinecraft().displayScreen(screen == null ? null : new NacScreen(screen));
        }
    }
}
