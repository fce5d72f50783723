package ux.omni.vanillalib.api.render;

import net.minecraft.client.render.tessellator.TessellatorGeneral;

/**
 * Adapts VertexConsumer to TessellatorGeneral; attributes set after vertex() apply to the next
 * vertex, not the one just added.
 */
public class TessellatorVertexConsumer implements VertexConsumer {

    private final TessellatorGeneral t;

    public TessellatorVertexConsumer(TessellatorGeneral tessellator) {
        this.t = tessellator;
    }

    @Override
    public VertexConsumer vertex(float x, float y, float z) {
        t.addVertex(x, y, z);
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
     * Nothing to flush, because addVertex already committed the vertex.
     */
    @Override
    public void endVertex() {
        // El vértice ya se envía en vertex(x, y, z).
        // No hacemos nada.
    }
}
