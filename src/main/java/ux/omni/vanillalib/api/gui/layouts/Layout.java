/*
 * A layout element that can reposition its children on demand.
 */
package ux.omni.vanillalib.api.gui.layouts;

public interface Layout extends LayoutElement {
    void arrangeElements();
}
