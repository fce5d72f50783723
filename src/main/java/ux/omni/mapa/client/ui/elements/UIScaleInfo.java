package ux.omni.mapa.client.ui.elements;

/**
 * The GUI scale of a frame: the scaled screen size UI coordinates use, and real pixels per unit.
 */
public final class UIScaleInfo {
    public final int width;
    public final int height;
    /**
     * Real pixels per scaled unit. At scale 2, a 960-pixel window is 480 units wide.
     */
    public final float scale;

    public UIScaleInfo(int width, int height, float scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }
}
