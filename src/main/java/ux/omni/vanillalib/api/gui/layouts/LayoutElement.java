package ux.omni.vanillalib.api.gui.layouts;

import java.util.function.Consumer;

import ux.omni.vanillalib.api.gui.components.Widget;

/**
 * Anything a layout can place: it has a position and a size, and it can list the widgets in it.
 */
public interface LayoutElement {
    void setX(int x);

    void setY(int y);

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    /**
     * x is set before y, so an implementation that reacts to each setter sees the new x with the
     * old y in between.
     */
    default void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    void visitWidgets(Consumer<Widget> widgetVisitor);
}
