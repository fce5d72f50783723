/*
 * Per-vertex read access to a quad's position, colour, texture coordinates and packed lightmap.
 */
package ux.omni.vanillalib.api.render.model;

import org.joml.Vector3f;

/**
 * Representa un quad genérico de solo lectura.
 */
public interface QuadView {
    float x(int vertexIndex);
    float y(int vertexIndex);
    float z(int vertexIndex);

    int color(int vertexIndex);
    float u(int vertexIndex);
    float v(int vertexIndex);

    // Lightmap empaquetado
    int lightmap(int vertexIndex);

    // Helpers cómodos
    default Vector3f copyPos(int vertexIndex, Vector3f target) {
        // With a null target a new vector is created and returned; otherwise the given one is
        // overwritten and returned.
        if (target == null) target = new Vector3f();
        target.set(x(vertexIndex), y(vertexIndex), z(vertexIndex));
        return target;
    }
}
