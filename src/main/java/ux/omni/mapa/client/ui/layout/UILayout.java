/*
 * Interface that turns a raw x, y pair into a UIPoint position.
 */
package ux.omni.mapa.client.ui.layout;

public interface UILayout {
    UIPoint next(int rawX, int rawY);
}
