package ux.omni.vanillalib.api.render.model;

import org.joml.Matrix4fc;

import ux.omni.vanillalib.api.render.VertexConsumer;

/**
 * Interfaz mutable para manipular la geometría.
 */
public interface MutableQuadView extends QuadView {
    /**
     * vertexIndex runs 0 to 3; other values throw.
     */
    MutableQuadView pos(int vertexIndex, float x, float y, float z);
    MutableQuadView color(int vertexIndex, int color);
    MutableQuadView uv(int vertexIndex, float u, float v);
    MutableQuadView lightmap(int vertexIndex, int lightmap);

    /**
     * Envía el quad al VertexConsumer
     */
    void emit(Matrix4fc matrix, VertexConsumer buffer);
}
