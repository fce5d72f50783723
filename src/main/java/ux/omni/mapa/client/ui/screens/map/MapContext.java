/*
 * Mutable view state for map drawing: canvas rectangle, scroll, zoom, mouse position and rotation.
 */
package ux.omni.mapa.client.ui.screens.map;

public class MapContext {
    public int canvasX, canvasY, canvasW, canvasH;

    public float scrollX = 0f;
    public float scrollY = 0f;
    public float zoom = 1.0f;

    public int mouseX, mouseY;

    public float rotation = 0.0f;
}
