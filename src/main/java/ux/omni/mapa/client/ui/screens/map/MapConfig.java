/*
 * Zoom limits for the map view, public and changeable at runtime.
 */
package ux.omni.mapa.client.ui.screens.map;

public final class MapConfig {
    public static float MAX_ZOOM = 4.0f;
    public static float MIN_ZOOM = 0.005f;

}
