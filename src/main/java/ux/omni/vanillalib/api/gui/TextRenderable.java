/*
 * Text pieces that draw themselves with a pose matrix, vertex consumer, colour and shadow flag,
 * and report their bounds.
 */
package ux.omni.vanillalib.api.gui;

import org.joml.Matrix4fc;

import ux.omni.vanillalib.api.render.VertexConsumer;

public interface TextRenderable {
    void render(Matrix4fc pose, VertexConsumer consumers, int color, boolean shadow);

    float left();
    float top();
    float right();
    float bottom();

    /**
     * Styled reports zero for all four bounds unless overridden.
     */
    interface Styled extends TextRenderable {
        @Override
        default float left() { return 0.0F; }
        @Override
        default float top() { return 0.0F; }
        @Override
        default float right() { return 0.0F; }
        @Override
        default float bottom() { return 0.0F; }
    }
}
