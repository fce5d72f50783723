/*
 * Accumulates gizmo primitives in call order into four public lists, one per kind, with no split
 * by alpha and no emptiness flag. Callers read the lists directly and call clear to reset them.
 * Its records are separate types from the same-named ones in DrawableGizmoPrimitives, so values
 * from one don't fit the other's lists.
 */
package ux.omni.vanillalib.api.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.util.phys.AABB;

/**
 * A concrete implementation of {@link GizmoPrimitives} that stores lists of primitives.
 * This class can be used to build a collection of gizmos to be rendered.
 */
public class GizmoCollector implements GizmoPrimitives {

    public record Line(double x1, double y1, double z1, double x2, double y2, double z2, int color, float width) {}

    public record Box(AABB box, int color) {
    }

    public record Text(double x, double y, double z, String text, int color, float scale) {}

    public record Point(double x, double y, double z, int color, float size) {}

    /**
     * The lists are final but mutable: clear empties them in place instead of replacing them, so
     * references a caller holds stay valid.
     */
    public final List<Line> lines = new ArrayList<>();
    public final List<Box> boxes = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Point> points = new ArrayList<>();

    @Override
    public void addPoint(double x, double y, double z, int color, float size) {
        this.points.add(new Point(x, y, z, color, size));
    }

    @Override
    public void addLine(double x1, double y1, double z1, double x2, double y2, double z2, int color, float width) {
        this.lines.add(new Line(x1, y1, z1, x2, y2, z2, color, width));
    }

    @Override
    public void addBox(AABB box, int color) {
        this.boxes.add(new Box(box, color));
    }

    @Override
    public void addText(double x, double y, double z, String text, int color, float scale) {
        this.texts.add(new Text(x, y, z, text, color, scale));
    }

    /**
     * Clears all collected gizmo primitives.
     */
    public void clear() {
        this.lines.clear();
        this.boxes.clear();
        this.texts.clear();
        this.points.clear();
    }
}
