/*
 * A glyph cut from a texture sheet, stored as UV bounds and edge offsets from the pen position. It
 * emits one four-vertex quad, sheared when italic.
 */
package ux.omni.vanillalib.api.gui.font;

import org.joml.Matrix4fc;

import ux.omni.vanillalib.api.chat.Style;
import ux.omni.vanillalib.api.gui.TextRenderable;
import ux.omni.vanillalib.api.render.VertexConsumer;

public record BakedSheetGlyph(GlyphInfo info, float u0, float u1, float v0, float v1, float left, float right,
                              float up, float down) implements BakedGlyph {
    @Override
    public void render(Matrix4fc pose, VertexConsumer buffer, int color, float x, float y) {
        // The interface form draws upright at depth zero.
        render(false, x, y, 0.0F, pose, buffer, color);
    }

    public void render(boolean italic, float x, float y, float z, Matrix4fc pose, VertexConsumer builder, int color) {
        float x0 = x + this.left;
        float x1 = x + this.right;
        float y0 = y + this.up;
        float y1 = y + this.down;
        // Italic shifts only the top edge (y0) right by one unit, so the quad slants while its
        // bottom edge stays put.
        float shear0 = italic ? 1.0F : 0.0F;
        float shear1 = 0.0F;

        // Draw
        builder.addVertex(pose, x0 + shear0, y0, z).setColor(color).setUv(this.u0, this.v0).setUv2(15, 15).endVertex();
        builder.addVertex(pose, x0 + shear1, y1, z).setColor(color).setUv(this.u0, this.v1).setUv2(15, 15).endVertex();
        builder.addVertex(pose, x1 + shear1, y1, z).setColor(color).setUv(this.u1, this.v1).setUv2(15, 15).endVertex();
        builder.addVertex(pose, x1 + shear0, y0, z).setColor(color).setUv(this.u1, this.v0).setUv2(15, 15).endVertex();
    }

    // Wraps this glyph as a styled text renderable
    public TextRenderable.Styled createGlyph(float x, float y, int color, int shadowColor, Style style, float boldOffset, float shadowOffset) {
        return new TextRenderable.Styled() {
            @Override
            public void render(Matrix4fc pose, VertexConsumer buffer, int packedLightCoords, boolean flat) {
                // Position and color are the values captured when the wrapper was made; only the
                // style's italic flag is read at draw time.
                BakedSheetGlyph.this.render(style.isItalic(), x, y, 0.0f, pose, buffer, color);
            }
        };
    }
}
