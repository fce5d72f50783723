package ux.omni.vanillalib.api.render;

import java.nio.ByteBuffer;

import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;

import org.lwjgl.BufferUtils;

/**
 * Packs each vertex into 32 bytes: position 12, color 4, UV 8, lightmap 8; MultiBufferSource reads
 * the same layout.
 */
public class BufferBuilder implements VertexConsumer {
    private ByteBuffer buffer;
    private int vertexCount;
    private final int vertexSize = 32;

    private DrawMode currentMode;
    private float curX, curY, curZ, curU, curV; private int curLU, curLV;
    /**
     * Color defaults to opaque white until color() is called, and the last values set carry over
     * to later vertices.
     */
    private int curR = 255, curG = 255, curB = 255, curA = 255;

    public BufferBuilder(int initialCapacity) {
        // Capacity is counted in vertices; 4096 vertices take 131072 bytes. The buffer does not
        // grow.
        this.buffer = BufferUtils.createByteBuffer(initialCapacity * vertexSize);
    }

    /**
     * Starting a new mode discards any vertices already written.
     */
    public void begin(DrawMode mode) {
        clear();
        this.currentMode = mode;
    }

    /**
     * Draws the built vertices through the game's tessellator in this builder's draw mode, then
     * clears them. Shader, texture and blending are the caller's to set up.
     */
    public void end() {
        if (vertexCount == 0) return;
        TessellatorGeneral t = GLRenderer.getTessellator();
        ByteBuffer data = getBuffer();
        t.startDrawing(currentMode);
        while (data.hasRemaining()) {
            float x = data.getFloat();
            float y = data.getFloat();
            float z = data.getFloat();
            t.setColor4i(data.get() & 0xFF, data.get() & 0xFF, data.get() & 0xFF, data.get() & 0xFF);
            t.setTextureUV(data.getFloat(), data.getFloat());
            t.setLightmapCoord2i(data.getInt(), data.getInt());
            t.addVertex(x, y, z);
        }
        t.draw();
        clear();
    }

    @Override
    public VertexConsumer vertex(float x, float y, float z) {
        this.curX = x; this.curY = y; this.curZ = z;
        return this;
    }

    @Override
    public VertexConsumer color(int r, int g, int b, int a) {
        this.curR = r; this.curG = g; this.curB = b; this.curA = a;
        return this;
    }

    @Override
    public VertexConsumer uv(float u, float v) {
        this.curU = u; this.curV = v;
        return this;
    }

    /**
     * Overlay coordinates and normals are accepted but not stored.
     */
    @Override
    public VertexConsumer uv1(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer uv2(int u, int v) {
        this.curLU = u; this.curLV = v;
        return this;
    }

    @Override
    public VertexConsumer normal(float x, float y, float z) {
        return this;
    }

    @Override
    public void endVertex() {
        // The write order here must match the read order in MultiBufferSource.draw.
        this.buffer.putFloat(curX).putFloat(curY).putFloat(curZ);
        // Channels are narrowed to one byte each, so values above 255 wrap.
        this.buffer.put((byte) curR).put((byte) curG).put((byte) curB).put((byte) curA);
        this.buffer.putFloat(curU).putFloat(curV);
        this.buffer.putInt(curLU).putInt(curLV);
        this.vertexCount++;
    }

    public void clear() {
        this.buffer.clear();
        this.vertexCount = 0;
    }

    public int getVertexCount() { return vertexCount; }

    /**
     * Returns a flipped duplicate so readers see exactly the written bytes while this builder's
     * own position stays put for further writes. A duplicate starts big-endian, so it is given the
     * native order the floats were written in.
     */
    public ByteBuffer getBuffer() {
        ByteBuffer duplicate = this.buffer.duplicate().order(this.buffer.order());
        duplicate.flip();
        return duplicate;
    }

    public DrawMode getDrawMode() {
        return currentMode;
    }
}
