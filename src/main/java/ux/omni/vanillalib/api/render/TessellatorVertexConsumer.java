package ux.omni.vanillalib.api.render;

import net.minecraft.client.render.tessellator.TessellatorGeneral;

/**
 * Adapts VertexConsumer to TessellatorGeneral; the position is held until endVertex(), so the
 * attributes set after vertex() apply to that vertex.
 */
public class TessellatorVertexConsumer implements VertexConsumer {

    private final TessellatorGeneral t;
    private float x, y, z;

    public TessellatorVertexConsumer(TessellatorGeneral tessellator) {
        this.t = tessellator;
    }

    @Override
    public VertexConsumer vertex(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public VertexConsumer color(int r, int g, int b, int a) {
        t.setColor4i(r, g, b, a);
        return this;
    }

    @Override
    public VertexConsumer uv(float u, float v) {
        t.setTextureUV(u, v);
        return this;
    }

    /**
     * Overlay coordinates have no tessellator counterpart, so they are dropped.
     */
    @Override
    public VertexConsumer uv1(int u, int v) {
        // uv1 (overlay) se ignora
        return this;
    }

    @Override
    public VertexConsumer uv2(int u, int v) {
        t.setLightmapCoord2i(u, v);
        return this;
    }

    @Override
    public VertexConsumer normal(float x, float y, float z) {
        t.setNormal(x, y, z);
        return this;
    }

    /**
     * Adds the vertex with the attributes set since vertex().
     */
    @Override
    public void endVertex() {
        t.addVertex(x, y, z);
    }
}
