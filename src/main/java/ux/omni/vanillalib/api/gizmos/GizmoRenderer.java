/*
 * Draws the shared Gizmos collector for one frame. renderAll returns early if nothing was added,
 * translates a fresh pose by the negated interpolated camera position so world coordinates become
 * camera-relative, selects the colour shader, and draws the opaque group before the translucent
 * group with one buffer. Each line and each box is its own begin/end batch. Only lines and boxes
 * are drawn; points and texts stored in the groups are not read here.
 */
package ux.omni.vanillalib.api.gizmos;

import net.minecraft.client.render.EntityRendererDispatcher;
import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.core.util.phys.AABB;

import org.lwjgl.opengl.GL11;

import ux.omni.vanillalib.api.render.BufferBuilder;
import ux.omni.vanillalib.api.render.PoseStack;

/**
 * A utility class for rendering gizmos.
 */
public class GizmoRenderer {

    /**
     * Draws the collected lines and boxes with a camera-relative pose.
     *
     * @param partialTicks The partial ticks for interpolation.
     */
    public static void renderAll(float partialTicks) {
        DrawableGizmoPrimitives collector = Gizmos.getCollector();
        // renderAll never clears the collector, so primitives stay and are redrawn every frame
        // until someone calls clear.
        if (collector.isEmpty()) {
            return;
        }

        double renderPosX = EntityRendererDispatcher.instance.viewLerpPosX;
        double renderPosY = EntityRendererDispatcher.instance.viewLerpPosY;
        double renderPosZ = EntityRendererDispatcher.instance.viewLerpPosZ;

        PoseStack poseStack = new PoseStack();
        // With the camera at (100, 64, -20), a corner at (101, 65, -20) is drawn at (1, 1, 0).
        poseStack.translate((float) -renderPosX, (float) -renderPosY, (float) -renderPosZ);

        // Gizmos are untextured lines; the translucent group is drawn after the opaque one. A box's
        // 24 vertices are the most drawn at once.
        GLRenderer.setShader(Shaders.COLOR);
        BufferBuilder buffer = new BufferBuilder(24);
        renderGroup(poseStack, buffer, collector.getOpaque());
        renderGroup(poseStack, buffer, collector.getTranslucent());
    }

    private static void renderGroup(PoseStack poseStack, BufferBuilder buffer, DrawableGizmoPrimitives.Group group) {
        // Render lines
        for (DrawableGizmoPrimitives.Line line : group.lines) {
            // Line width is GL state rather than vertex data, so it must be set before each batch;
            // boxes set no width and draw with whatever the last line left.
            GL11.glLineWidth(line.width());
            buffer.begin(DrawMode.LINES);
            // The colour is set once per batch, after begin and before either vertex is added.
            buffer.setColor(line.color());
            buffer.addVertex(poseStack.last().pose, (float)line.x1(), (float)line.y1(), (float)line.z1()).endVertex();
            buffer.addVertex(poseStack.last().pose, (float)line.x2(), (float)line.y2(), (float)line.z2()).endVertex();
            buffer.end();
        }

        // Render boxes as their 12 edges
        for (DrawableGizmoPrimitives.Box box : group.boxes) {
            renderBox(poseStack, buffer, box.box(), box.color());
        }
    }

    /**
     * Emits the box's 12 edges as 24 vertices in LINES mode, consumed in pairs: four edges round
     * the bottom at minY, four round the top at maxY, then four verticals. Each of the 8 corners
     * appears in 3 pairs. Coordinates are cast to float before being transformed.
     */
    private static void renderBox(PoseStack poseStack, BufferBuilder buffer, AABB box, int color) {
        float x1 = (float)box.minX;
        float y1 = (float)box.minY;
        float z1 = (float)box.minZ;
        float x2 = (float)box.maxX;
        float y2 = (float)box.maxY;
        float z2 = (float)box.maxZ;

        buffer.begin(DrawMode.LINES);
        buffer.setColor(color);

        // Bottom
        vertex(buffer, poseStack, x1, y1, z1); vertex(buffer, poseStack, x2, y1, z1);
        vertex(buffer, poseStack, x2, y1, z1); vertex(buffer, poseStack, x2, y1, z2);
        vertex(buffer, poseStack, x2, y1, z2); vertex(buffer, poseStack, x1, y1, z2);
        vertex(buffer, poseStack, x1, y1, z2); vertex(buffer, poseStack, x1, y1, z1);

        // Top
        vertex(buffer, poseStack, x1, y2, z1); vertex(buffer, poseStack, x2, y2, z1);
        vertex(buffer, poseStack, x2, y2, z1); vertex(buffer, poseStack, x2, y2, z2);
        vertex(buffer, poseStack, x2, y2, z2); vertex(buffer, poseStack, x1, y2, z2);
        vertex(buffer, poseStack, x1, y2, z2); vertex(buffer, poseStack, x1, y2, z1);

        // Sides
        vertex(buffer, poseStack, x1, y1, z1); vertex(buffer, poseStack, x1, y2, z1);
        vertex(buffer, poseStack, x2, y1, z1); vertex(buffer, poseStack, x2, y2, z1);
        vertex(buffer, poseStack, x2, y1, z2); vertex(buffer, poseStack, x2, y2, z2);
        vertex(buffer, poseStack, x1, y1, z2); vertex(buffer, poseStack, x1, y2, z2);

        buffer.end();
    }

    /**
     * Reads the top pose on every call, so all vertices use whatever transform is current on the
     * stack.
     */
    private static void vertex(BufferBuilder buffer, PoseStack poseStack, float x, float y, float z) {
        buffer.addVertex(poseStack.last().pose, x, y, z).endVertex();
    }
}
