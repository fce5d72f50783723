/*
 * Collects gizmo primitives as records, sorting each one into an opaque or a translucent group by
 * the alpha byte of its colour. GizmoRenderer reads the opaque group and then the translucent one,
 * and checks isEmpty first so it can skip a frame with nothing added. All four add methods mark
 * the collector non-empty, and only clear resets both groups and the flag together.
 */
package ux.omni.vanillalib.api.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.util.phys.AABB;

/**
 * A concrete implementation of {@link GizmoPrimitives} that stores lists of primitives.
 * This class can be used to build a collection of gizmos to be rendered.
 */
public class DrawableGizmoPrimitives implements GizmoPrimitives {

    public record Line(double x1, double y1, double z1, double x2, double y2, double z2, int color, float width) {}

    public record Box(AABB box, int color) {
    }

    public record Text(double x, double y, double z, String text, int color, float scale) {}

    public record Point(double x, double y, double z, int color, float size) {}

    /**
     * Lists are public and mutable so the renderer can iterate them directly; the opaque field
     * only records which bucket this is.
     */
    public static class Group {
        public final boolean opaque;
        public final List<Line> lines = new ArrayList<>();
        public final List<Box> boxes = new ArrayList<>();
        public final List<Text> texts = new ArrayList<>();
        public final List<Point> points = new ArrayList<>();

        public Group(boolean opaque) {
            this.opaque = opaque;
        }

        public void clear() {
            this.lines.clear();
            this.boxes.clear();
            this.texts.clear();
            this.points.clear();
        }
    }

    private final Group opaque = new Group(true);
    private final Group translucent = new Group(false);
    /**
     * Set false by every add and back to true only by this class's clear; calling Group.clear on a
     * group directly leaves it false.
     */
    private boolean isEmpty = true;

    private Group getGroup(int color) {
        // The shift brings the top byte down, and the mask drops the sign bits that >> copies in
        // for negative colours; 0x80FF0000 gives 128, so translucent, while 0xFFFFFFFF gives 255,
        // so opaque. A colour written without an alpha byte, such as 0xFF0000, has alpha 0 and is
        // filed as translucent.
        int alpha = (color >> 24) & 0xFF;
        return alpha < 255 ? this.translucent : this.opaque;
    }

    @Override
    public void addPoint(double x, double y, double z, int color, float size) {
        this.getGroup(color).points.add(new Point(x, y, z, color, size));
        this.isEmpty = false;
    }

    @Override
    public void addLine(double x1, double y1, double z1, double x2, double y2, double z2, int color, float width) {
        this.getGroup(color).lines.add(new Line(x1, y1, z1, x2, y2, z2, color, width));
        this.isEmpty = false;
    }

    @Override
    public void addBox(AABB box, int color) {
        this.getGroup(color).boxes.add(new Box(box, color));
        this.isEmpty = false;
    }

    @Override
    public void addText(double x, double y, double z, String text, int color, float scale) {
        this.getGroup(color).texts.add(new Text(x, y, z, text, color, scale));
        this.isEmpty = false;
    }

    public Group getOpaque() {
        return this.opaque;
    }

    public Group getTranslucent() {
        return this.translucent;
    }

    public boolean isEmpty() {
        return this.isEmpty;
    }

    /**
     * Clears all collected gizmo primitives.
     */
    public void clear() {
        this.opaque.clear();
        this.translucent.clear();
        this.isEmpty = true;
    }
}
