/*
 * Mutable quad of exactly four vertices stored as one array per attribute. Setters overwrite one
 * vertex and return this for chaining, and emit sends all four vertices to a VertexConsumer in
 * index order. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
 */
package ux.omni.vanillalib.api.render.model;

import org.joml.Matrix4fc;

import ux.omni.vanillalib.api.render.VertexConsumer;
import ux.omni.vanillalib.api.render.light.QuadLightData;

public class VanillaQuad implements MutableQuadView {
    // Arrays paralelos por atributo de vértice
    private final float[] x = new float[4];
    private final float[] y = new float[4];
    private final float[] z = new float[4];
    private final int[] color = new int[4];
    private final float[] u = new float[4];
    private final float[] v = new float[4];
    private final int[] lightmap = new int[4];

    @Override public float x(int i) { return x[i]; }
    @Override public float y(int i) { return y[i]; }
    @Override public float z(int i) { return z[i]; }
    @Override public int color(int i) { return color[i]; }
    @Override public float u(int i) { return u[i]; }
    @Override public float v(int i) { return v[i]; }
    @Override public int lightmap(int i) { return lightmap[i]; }

    @Override
    public MutableQuadView pos(int i, float x, float y, float z) {
        this.x[i] = x;
        this.y[i] = y;
        this.z[i] = z;
        return this;
    }

    @Override
    public MutableQuadView color(int i, int color) {
        this.color[i] = color;
        return this;
    }

    @Override
    public MutableQuadView uv(int i, float u, float v) {
        this.u[i] = u;
        this.v[i] = v;
        return this;
    }

    @Override
    public MutableQuadView lightmap(int i, int light) {
        this.lightmap[i] = light;
        return this;
    }

    @Override
    public void emit(Matrix4fc matrix, VertexConsumer buffer) {
        for (int i = 0; i < 4; i++) {
            // The low 16 bits of the packed lightmap go first and the high 16 second: 0x00F000A0
            // gives 160 and 240.
            buffer.vertex(matrix, x[i], y[i], z[i])
                    .color(color[i])
                    .uv(u[i], v[i])
                    .uv2(lightmap[i] & 0xFFFF, (lightmap[i] >> 16) & 0xFFFF) // Desempaquetar lightmap
                    .endVertex();
        }
    }

    // Variante que aplica el brillo de QuadLightData al color
    public void emit(Matrix4fc matrix, VertexConsumer buffer, QuadLightData light) {
        // This variant takes lightmap values from light.lm and ignores the quad's own lightmap
        // array.
        for (int i = 0; i < 4; i++) {
            // Aplicar brillo al color (tinte ambiental)
            int c = color[i];
            float br = light.br[i]; // Brightness 0.0 - 1.0

            // Each colour channel is scaled by the vertex brightness and truncated: red 200 with
            // br 0.5 gives 100. A brightness within 0 to 1 keeps every channel in 0 to 255.
            int r = (int) (((c >> 16) & 0xFF) * br);
            int g = (int) (((c >> 8) & 0xFF) * br);
            int b = (int) ((c & 0xFF) * br);
            // Alpha is passed through unscaled.
            int a = (c >> 24) & 0xFF;

            buffer.vertex(matrix, x[i], y[i], z[i])
                    .color(r, g, b, a)
                    .uv(u[i], v[i])
                    .uv2(light.lm[i] & 0xFFFF, (light.lm[i] >> 16) & 0xFFFF)
                    .endVertex();
        }
    }
}
