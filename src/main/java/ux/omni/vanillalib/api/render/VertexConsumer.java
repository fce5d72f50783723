/*
 * Chained per-vertex builder: the position, colour, texture, overlay, lightmap and normal setters
 * each return the consumer, and endVertex closes the vertex. The default methods unpack ARGB
 * colour, transform a position by a matrix, and give alternative names.
 */
package ux.omni.vanillalib.api.render;

import org.joml.Matrix4fc;
import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer vertex(float x, float y, float z);
    VertexConsumer color(int r, int g, int b, int a);
    VertexConsumer uv(float u, float v);
    VertexConsumer uv1(int u, int v);
    VertexConsumer uv2(int u, int v);
    VertexConsumer normal(float x, float y, float z);
    void endVertex();

    // Conveniencia: color empaquetado ARGB
    default VertexConsumer color(int argb) {
        // Example: 0x80FF4020 gives r 255, g 64, b 32, a 128; the mask after >> 24 drops the sign
        // bits that a negative int would carry.
        return color((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >> 24) & 0xFF);
    }

    // Aplica la matriz a la posición antes de emitir el vértice
    default VertexConsumer vertex(Matrix4fc matrix, float x, float y, float z) {
        // A new Vector3f is allocated on each call, and the translation part of the matrix is
        // applied.
        Vector3f vec = matrix.transformPosition(x, y, z, new Vector3f());
        return vertex(vec.x(), vec.y(), vec.z());
    }

    // Alias de los métodos anteriores
    default VertexConsumer addVertex(float x, float y, float z) { return vertex(x, y, z); }
    default VertexConsumer addVertex(Matrix4fc m, float x, float y, float z) { return vertex(m, x, y, z); }
    default VertexConsumer setColor(int c) { return color(c); }
    default VertexConsumer setColor(int r, int g, int b, int a) { return color(r, g, b, a); }
    default VertexConsumer setUv(float u, float v) { return uv(u, v); }
    default VertexConsumer setUv1(int u, int v) { return uv1(u, v); }
    default VertexConsumer setUv2(int u, int v) { return uv2(u, v); }
    default VertexConsumer setNormal(float x, float y, float z) { return normal(x, y, z); }
}
