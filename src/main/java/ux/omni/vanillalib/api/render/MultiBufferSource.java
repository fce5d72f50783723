/*
 * Collects vertices into a separate buffer for each render type, creating each buffer on first
 * use, and on endBatch draws every non-empty buffer through the game tessellator. For each type it
 * picks a shader according to whether the type has a texture, applies the type's state, and
 * replays the 32-byte vertex records written by BufferBuilder as quads. It then clears the buffer
 * and resets the state. Callers take a builder from getBuffer, write vertices into it, and then
 * call endBatch.
 */
package ux.omni.vanillalib.api.render;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.tessellator.TessellatorGeneral;

public class MultiBufferSource {
    /**
     * The HashMap keys rely on RenderType equality, so equal types share one builder, and the draw
     * order across types is unspecified.
     */
    private final Map<RenderType, BufferBuilder> builders = new HashMap<>();

    public VertexConsumer getBuffer(RenderType type) {
        // Each new builder starts with room for 4096 vertices, which is 4096 × 32 bytes.
        return builders.computeIfAbsent(type, t -> new BufferBuilder(4096));
    }

    public void endBatch() {
        for (Map.Entry<RenderType, BufferBuilder> entry : builders.entrySet()) {
            draw(entry.getKey(), entry.getValue());
        }
    }

    private void draw(RenderType type, BufferBuilder builder) {
        int vertexCount = builder.getVertexCount();
        if (vertexCount == 0) return;

        // Textured types use the interface shader and untextured ones use the color shader.
        if (type.texture != null) {
            GLRenderer.setShader(Shaders.INTERFACE);
        } else {
            GLRenderer.setShader(Shaders.COLOR);
        }

        type.setupRenderState();

        TessellatorGeneral t = GLRenderer.getTessellator();
        ByteBuffer data = builder.getBuffer();

        // Stride is 32 based on BufferBuilder logic
        // 12 bytes Pos, 4 bytes Col, 8 bytes UV, 8 bytes LM

        // The whole batch is drawn as quads
        t.startDrawingQuads();

        // Each pass reads one record in the order BufferBuilder writes it: three floats, four
        // bytes, two floats, then two ints.
        while (data.hasRemaining()) {
            float x = data.getFloat();
            float y = data.getFloat();
            float z = data.getFloat();

            // The & 0xFF mask turns the signed byte back into the range 0–255; without it a stored
            // 200 would read as -56.
            int r = data.get() & 0xFF;
            int g = data.get() & 0xFF;
            int b = data.get() & 0xFF;
            int a = data.get() & 0xFF;

            t.setColor4i(r, g, b, a);

            float u = data.getFloat();
            float v = data.getFloat();
            t.setTextureUV(u, v);

            // Lightmap coordinates are skipped
            data.getInt();
            data.getInt();

            t.addVertex(x, y, z);
        }

        t.draw();
        // Clearing empties the builder so the next batch starts fresh and old vertices are not
        // drawn again.
        builder.clear();
        type.clearRenderState();
    }
}
