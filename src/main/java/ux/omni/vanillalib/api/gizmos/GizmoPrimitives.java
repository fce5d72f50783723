package ux.omni.vanillalib.api.gizmos;

import net.minecraft.core.util.phys.AABB;

/**
 * Represents the low-level drawing primitives for gizmos.
 * This interface is used by the {@link Gizmo} implementations to draw themselves.
 */
public interface GizmoPrimitives {
    /**
     * Adds a point to be rendered.
     *
     * @param x The x position of the point.
     * @param y The y position of the point.
     * @param z The z position of the point.
     * @param color The packed ARGB color of the point.
     * @param size The size of the point.
     */
    void addPoint(double x, double y, double z, int color, float size);

    /**
     * Adds a line to be rendered.
     *
     * @param x1 The x position of the start of the line.
     * @param y1 The y position of the start of the line.
     * @param z1 The z position of the start of the line.
     * @param x2 The x position of the end of the line.
     * @param y2 The y position of the end of the line.
     * @param z2 The z position of the end of the line.
     * @param color The packed ARGB color of the line.
     * @param width The width of the line.
     */
    void addLine(double x1, double y1, double z1, double x2, double y2, double z2, int color, float width);

    /**
     * Adds a box to be rendered.
     *
     * @param box The AABB to render.
     * @param color The packed ARGB color of the box.
     */
    void addBox(AABB box, int color);

    /**
     * Adds a line of text to be rendered.
     *
     * @param x The x position of the text.
     * @param y The y position of the text.
     * @param z The z position of the text.
     * @param text The text to render.
     * @param color The packed ARGB color of the text.
     * @param scale The scale of the text.
     */
    void addText(double x, double y, double z, String text, int color, float scale);
}
