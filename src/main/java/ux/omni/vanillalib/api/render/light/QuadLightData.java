package ux.omni.vanillalib.api.render.light;

/**
 * Indexed by vertex 0 to 3, matching VanillaQuad.
 */
public class QuadLightData {
    // Brillo (0.0 - 1.0) por vértice
    public final float[] br = new float[4];
    // Coordenadas de lightmap por vértice, empaquetadas en dos mitades de 16 bits
    public final int[] lm = new int[4];
}
