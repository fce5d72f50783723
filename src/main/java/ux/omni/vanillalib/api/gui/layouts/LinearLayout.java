/*
 * Stacks children in one line, vertically or horizontally, placing each one after the previous
 * plus a fixed gap, and tracks the overall size. Adding a child, changing spacing or moving the
 * origin reruns the arrangement, and child sizes are read only then.
 */
package ux.omni.vanillalib.api.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ux.omni.vanillalib.api.gui.components.Widget;

public class LinearLayout implements Layout {
    private final List<LayoutElement> children = new ArrayList<>();
    private int x;
    private int y;
    private int width;
    private int height;
    private final Orientation orientation;
    private int spacing = 0;

    /**
     * Orientation is fixed at construction; the static factories are shorthands for each
     * direction.
     */
    public LinearLayout(Orientation orientation) {
        this.orientation = orientation;
    }

    public static LinearLayout vertical() {
        return new LinearLayout(Orientation.VERTICAL);
    }

    public static LinearLayout horizontal() {
        return new LinearLayout(Orientation.HORIZONTAL);
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        arrangeElements();
        return child;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        arrangeElements();
    }

    @Override
    public void arrangeElements() {
        int currentX = x;
        int currentY = y;
        int totalWidth = 0;
        int totalHeight = 0;

        // Each child is placed before its size is read, so the position it gets depends only on
        // the children before it.
        for (LayoutElement child : children) {
            child.setPosition(currentX, currentY);
            if (orientation == Orientation.VERTICAL) {
                // Along the stacking axis each child adds its size plus spacing. For example,
                // heights 20 and 30 with spacing 4 put the children at y and y+24.
                int childHeight = child.getHeight() + spacing;
                currentY += childHeight;
                totalHeight += childHeight;
                // Across the axis the layout is as wide as its widest child, and all children
                // share the same left edge x.
                totalWidth = Math.max(totalWidth, child.getWidth());
            } else {
                int childWidth = child.getWidth() + spacing;
                currentX += childWidth;
                totalWidth += childWidth;
                // Horizontal mode mirrors this: height is that of the tallest child, and all tops
                // align at y.
                totalHeight = Math.max(totalHeight, child.getHeight());
            }
        }

        this.width = totalWidth;
        this.height = totalHeight;
    }

    @Override
    public void setX(int x) {
        this.x = x;
        arrangeElements();
    }

    @Override
    public void setY(int y) {
        this.y = y;
        arrangeElements();
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void visitWidgets(Consumer<Widget> widgetVisitor) {
        for (LayoutElement child : children) {
            child.visitWidgets(widgetVisitor);
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }
}
