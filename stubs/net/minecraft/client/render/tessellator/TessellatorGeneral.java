// Stand-in for the game's vertex batcher (written from the mods' callers). Nothing reaches the
// screen: it counts what is drawn and keeps the last vertex, colour and texture coordinates, with
// positions transformed by the renderer's model matrix.
package net.minecraft.client.render.tessellator;

import net.minecraft.client.render.renderer.DrawMode;
import net.minecraft.client.render.renderer.GLRenderer;

import org.joml.Vector3f;

public class TessellatorGeneral {
    private DrawMode mode;
    private int batchVertices;
    private float u, v;
    private int color = 0xFFFFFFFF;

    /** Totals since start: draw calls and primitives (quads or lines) drawn. */
    public int drawCalls, primitivesDrawn;
    /** The last vertex added, in model-transformed coordinates, with its colour (ARGB) and UV. */
    public final Vector3f lastVertex = new Vector3f();
    public int lastColor;
    public float lastU, lastV;

    public void startDrawingQuads() {
        startDrawing(DrawMode.QUADS);
    }

    public void startDrawing(DrawMode mode) {
        if (this.mode != null) throw new IllegalStateException("Already tessellating");
        this.mode = mode;
        batchVertices = 0;
    }

    public void setColor4i(int r, int g, int b, int a) {
        color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
    }

    public void setTextureUV(double u, double v) {
        this.u = (float) u;
        this.v = (float) v;
    }

    /** Lightmap coordinates and normals are taken and dropped: nothing reads them. */
    public void setLightmapCoord2i(int u, int v) {
    }

    public void setNormal(float x, float y, float z) {
    }

    public void addVertex(double x, double y, double z) {
        if (mode == null) throw new IllegalStateException("Not tessellating");
        GLRenderer.modelM4f().transformPosition((float) x, (float) y, (float) z, lastVertex);
        lastColor = color;
        lastU = u;
        lastV = v;
        batchVertices++;
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        setTextureUV(u, v);
        addVertex(x, y, z);
    }

    public void draw() {
        if (mode == null) throw new IllegalStateException("Not tessellating");
        drawCalls++;
        primitivesDrawn += batchVertices / mode.vertices;
        mode = null;
    }
}
