/*
 * Batched 2D drawing over a pose stack, a buffer source and a Font. Each draw call gets a buffer
 * for a render type from the source and appends a quad transformed by the current top pose matrix.
 * Text goes to the Font with the same stack and source. Nothing is drawn until the source ends its
 * batch, which flush triggers.
 */
package ux.omni.vanillalib.api.gui;

import org.joml.Matrix4f;

import ux.omni.vanillalib.api.render.MultiBufferSource;
import ux.omni.vanillalib.api.render.PoseStack;
import ux.omni.vanillalib.api.render.RenderTypes;
import ux.omni.vanillalib.api.render.VertexConsumer;
import ux.omni.vanillalib.api.resources.Identifier;

public class GuiGraphics {

    private final PoseStack poseStack;
    private final MultiBufferSource bufferSource;
    private final Font font;

    public GuiGraphics(PoseStack poseStack, MultiBufferSource bufferSource, Font font) {
        this.poseStack = poseStack;
        this.bufferSource = bufferSource;
        this.font = font;
    }

    /**
     * The stack itself is returned, so pushes and pops by callers change the matrix that every
     * later draw uses.
     */
    public PoseStack pose() {
        return poseStack;
    }

    /**
     * Draws everything queued so far, for callers that then draw straight to the screen.
     */
    public void flush() {
        bufferSource.endBatch();
    }

    public void drawString(String text, float x, float y, int color, boolean shadow) {
        font.drawInBatch(text, x, y, color, shadow, poseStack, bufferSource);
    }

    public void drawCenteredString(String text, float x, float y, int color) {
        // Shifts left by half the measured width, which can land on half a pixel: a 15-wide string
        // at x 100 starts at 92.5. Shadow is always on here.
        drawString(text, x - (font.width(text) / 2.0F), y, color, true);
    }

    public void drawCenteredSystemString(String text, float x, float y, int color) {
        // Passes straight through to drawCenteredString with the same font.
        drawCenteredString(text, x, y, color);
    }

    public void blit(Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // The same width and height set both the source region and the quad size, so the region is
        // drawn 1:1 in pose units.
        VertexConsumer consumer = bufferSource.getBuffer(RenderTypes.guiTextured(texture));
        Matrix4f matrix = poseStack.last().pose;

        // u is a float, so these divisions are floating point: u 8 with width 8 on a 64-wide
        // texture gives u0 0.125 and u1 0.25.
        float u0 = u / textureWidth;
        float v0 = v / textureHeight;
        float u1 = (u + width) / textureWidth;
        float v1 = (v + height) / textureHeight;

        // Corners go bottom-left, bottom-right, top-right, top-left, each with its texture
        // coordinate.
        consumer.vertex(matrix, x, y + height, 0.0F).uv(u0, v1).endVertex();
        consumer.vertex(matrix, x + width, y + height, 0.0F).uv(u1, v1).endVertex();
        consumer.vertex(matrix, x + width, y, 0.0F).uv(u1, v0).endVertex();
        consumer.vertex(matrix, x, y, 0.0F).uv(u0, v0).endVertex();
    }

    /**
     * The on-screen size (width, height) is separate from the source region (uWidth, vHeight), so
     * the region is stretched. The float casts avoid integer division, which would give 0 for most
     * UVs.
     */
    public void blit(Identifier texture, int x, int y, int u, int v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        VertexConsumer consumer = bufferSource.getBuffer(RenderTypes.guiTextured(texture));
        Matrix4f matrix = poseStack.last().pose;

        float u0 = (float) u / textureWidth;
        float v0 = (float) v / textureHeight;
        float u1 = (float) (u + uWidth) / textureWidth;
        float v1 = (float) (v + vHeight) / textureHeight;

        // Same corner order as the 1:1 blit, but the quad uses width and height while the UVs use
        // uWidth and vHeight.
        consumer.vertex(matrix, x, y + height, 0.0F).uv(u0, v1).endVertex();
        consumer.vertex(matrix, x + width, y + height, 0.0F).uv(u1, v1).endVertex();
        consumer.vertex(matrix, x + width, y, 0.0F).uv(u1, v0).endVertex();
        consumer.vertex(matrix, x, y, 0.0F).uv(u0, v0).endVertex();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // Flat colour quad between corners (x1, y1) and (x2, y2) at depth 0, with the same corner
        // order as blit.
        VertexConsumer consumer = bufferSource.getBuffer(RenderTypes.GUI_COLOR);
        Matrix4f matrix = poseStack.last().pose;

        consumer.vertex(matrix, x1, y2, 0.0F).color(color).endVertex();
        consumer.vertex(matrix, x2, y2, 0.0F).color(color).endVertex();
        consumer.vertex(matrix, x2, y1, 0.0F).color(color).endVertex();
        consumer.vertex(matrix, x1, y1, 0.0F).color(color).endVertex();
    }
}
