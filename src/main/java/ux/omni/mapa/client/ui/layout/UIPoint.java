/*
 * Immutable pair of integer x and y coordinates used by layouts.
 */
package ux.omni.mapa.client.ui.layout;

public final class UIPoint {
    public final int x;
    public final int y;
    public UIPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
