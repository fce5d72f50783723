/*
 * A drawable glyph: its metrics and a call that emits its vertices at a position.
 */
package ux.omni.vanillalib.api.gui.font;

import org.joml.Matrix4fc;

import ux.omni.vanillalib.api.render.VertexConsumer;

public interface BakedGlyph {
    GlyphInfo info();

    void render(Matrix4fc pose, VertexConsumer buffer, int color, float x, float y);
}
