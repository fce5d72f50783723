package ux.omni.vanillalib.api.render.model;

import net.minecraft.core.util.helper.Side;

/**
 * A quad as a model bakes it: four vertices of x, y, z, u, v (20 floats), one colour, a tint index
 * (-1 for none) and the side it faces. pipe copies it into a mutable quad for lighting.
 */
public class BakedQuad {
    private final float[] vertices;
    private final int color;
    private final int tintIndex;
    private final Side side;

    public BakedQuad(float[] vertices, int color, int tintIndex, Side side) {
        this.vertices = vertices;
        this.color = color;
        this.tintIndex = tintIndex;
        this.side = side;
    }

    public void pipe(MutableQuadView quad) {
        for (int i = 0; i < 4; i++) {
            // Each vertex takes five floats. Vertex 2 starts at index 10: x, y, z at 10-12, then
            // u, v at 13-14.
            int o = i * 5;
            // Every vertex gets the same colour and a lightmap of 0; lighting is left to whoever
            // receives the mutable quad.
            quad.pos(i, vertices[o], vertices[o + 1], vertices[o + 2]).uv(i, vertices[o + 3], vertices[o + 4]).color(i, color).lightmap(i, 0);
        }
    }

    public boolean hasTint() {
        // -1 is the no-tint value.
        return tintIndex != -1;
    }

    public int getTintIndex() {
        return tintIndex;
    }

    public Side getSide() {
        return side;
    }
}
