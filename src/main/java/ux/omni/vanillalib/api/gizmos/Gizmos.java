package ux.omni.vanillalib.api.gizmos;

import net.minecraft.core.util.phys.AABB;

/**
 * A static API for easily accessing and using gizmos.
 */
public class Gizmos {
    /**
     * One collector is shared by all callers; primitives pile up until someone calls clear() on
     * it.
     */
    private static final DrawableGizmoPrimitives COLLECTOR = new DrawableGizmoPrimitives();

    /**
     * Draws a line.
     */
    public static void line(double x1, double y1, double z1, double x2, double y2, double z2, int color) {
        // Lines and text drawn through this class always use a width or scale of 1.0.
        COLLECTOR.addLine(x1, y1, z1, x2, y2, z2, color, 1.0f);
    }

    /**
     * Draws a box.
     */
    public static void box(AABB box, int color) {
        COLLECTOR.addBox(box, color);
    }

    /**
     * Draws a text string.
     */
    public static void text(double x, double y, double z, String text, int color) {
        COLLECTOR.addText(x, y, z, text, color, 1.0f);
    }

    public static DrawableGizmoPrimitives getCollector() {
        return COLLECTOR;
    }
}
