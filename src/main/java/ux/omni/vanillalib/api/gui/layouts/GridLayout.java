/*
 * Places children in a grid where each row is as tall as its tallest child and each column as wide
 * as its widest, then records the grid's overall size. Changing spacing, origin or children reruns
 * the arrangement, and child sizes are read only at that moment.
 */
package ux.omni.vanillalib.api.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ux.omni.vanillalib.api.gui.components.Widget;

public class GridLayout implements Layout {
    private final List<ChildContainer> children = new ArrayList<>();
    private int x;
    private int y;
    private int width;
    private int height;
    private int rowSpacing = 0;
    private int columnSpacing = 0;

    public void setSpacing(int spacing) {
        this.rowSpacing = spacing;
        this.columnSpacing = spacing;
        arrangeElements();
    }

    /**
     * Row and column must be non-negative because they index the size arrays; children given the
     * same cell are placed at the same point.
     */
    public <T extends LayoutElement> T addChild(T child, int row, int column) {
        children.add(new ChildContainer(child, row, column));
        arrangeElements();
        return child;
    }

    @Override
    public void arrangeElements() {
        // With no children both maxima stay 0, which gives one empty row and one empty column and
        // a size of 0 by 0.
        int maxRow = 0;
        int maxCol = 0;
        for (ChildContainer child : children) {
            maxRow = Math.max(child.row, maxRow);
            maxCol = Math.max(child.column, maxCol);
        }

        int[] rowHeights = new int[maxRow + 1];
        int[] colWidths = new int[maxCol + 1];

        for (ChildContainer child : children) {
            rowHeights[child.row] = Math.max(rowHeights[child.row], child.element.getHeight());
            colWidths[child.column] = Math.max(colWidths[child.column], child.element.getWidth());
        }

        int[] rowY = new int[maxRow + 1];
        int[] colX = new int[maxCol + 1];

        // Each row starts after the previous row's height plus spacing; the column loop below does
        // the same along x.
        int currentY = y;
        for (int r = 0; r <= maxRow; r++) {
            rowY[r] = currentY;
            currentY += rowHeights[r] + rowSpacing;
        }

        int currentX = x;
        for (int c = 0; c <= maxCol; c++) {
            colX[c] = currentX;
            currentX += colWidths[c] + columnSpacing;
        }

        for (ChildContainer child : children) {
            child.element.setPosition(colX[child.column], rowY[child.row]);
        }

        // Example at origin 0 with spacing 5: a 40x20 child at (0,0) and a 30x10 child at (1,1)
        // give columns at 0 and 45, rows at 0 and 25, and a size of 75 by 35, with the trailing
        // spacing subtracted.
        this.width = currentX - x - columnSpacing;
        this.height = currentY - y - rowSpacing;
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
        for (ChildContainer child : children) {
            child.element.visitWidgets(widgetVisitor);
        }
    }

    private record ChildContainer(LayoutElement element, int row, int column) {
    }
}
