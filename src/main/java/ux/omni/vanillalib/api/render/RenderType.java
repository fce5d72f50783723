/*
 * Pairs a name, a pipeline and an optional texture. setupRenderState applies the pipeline, binds
 * the texture if there is one, and resets the draw color to opaque white; clearRenderState clears
 * the pipeline's state. Equality covers all three fields, so render types can serve as map keys.
 */
package ux.omni.vanillalib.api.render;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.GLRenderer;

import ux.omni.vanillalib.api.resources.Identifier;

public class RenderType {
    protected final String name;
    protected final RenderPipeline pipeline;
    /**
     * A null texture means untextured, and MultiBufferSource then picks the color shader.
     */
    protected final Identifier texture;

    protected RenderType(String name, RenderPipeline pipeline, Identifier texture) {
        this.name = name;
        this.pipeline = pipeline;
        this.texture = texture;
    }

    public static RenderType create(String name, RenderPipeline pipeline, Identifier texture) {
        return new RenderType(name, pipeline, texture);
    }

    public void setupRenderState() {
        pipeline.setupState();
        if (texture != null) {
            String path;
            // Example: minecraft:mob/char.png resolves to /mob/char.png, while namespace foo with
            // path a.png resolves to /foo/a.png.
            if (texture.namespace().equals("minecraft")) {
                path = texture.path().startsWith("/") ? texture.path() : "/" + texture.path();
            } else {
                path = "/" + texture.namespace() + "/" + texture.path();
            }
            // The texture is loaded through the game's texture manager on every setup and then
            // bound.
            Minecraft.getMinecraft().textureManager.loadTexture(path).bind();
        }
        // Resetting to white keeps a color left over from earlier drawing from tinting this batch.
        GLRenderer.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    }

    public void clearRenderState() {
        pipeline.clearState();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RenderType that = (RenderType) o;
        // The pipeline is compared by identity, since RenderPipeline does not override equals.
        return Objects.equals(name, that.name) && Objects.equals(pipeline, that.pipeline) && Objects.equals(texture, that.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, pipeline, texture);
    }
}
