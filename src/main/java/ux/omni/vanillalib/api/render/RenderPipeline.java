/*
 * A named set of three GL switches: blending, depth testing and lighting. setupState applies them
 * and turns face culling off. clearState turns blending off and turns depth testing and lighting
 * back on. GUI blends with no depth test or lighting, while WORLD does the opposite.
 */
package ux.omni.vanillalib.api.render;

import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;

public class RenderPipeline {
    private final String name;
    private final boolean blend;
    private final boolean depthTest;
    private final boolean lighting;

    public RenderPipeline(String name, boolean blend, boolean depthTest, boolean lighting) {
        this.name = name;
        this.blend = blend;
        this.depthTest = depthTest;
        this.lighting = lighting;
    }

    public void setupState() {
        if (blend) {
            GLRenderer.enableState(State.BLEND);
            // This is standard alpha blending: the source is weighted by its alpha and the
            // destination by one minus that alpha.
            GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        } else {
            GLRenderer.disableState(State.BLEND);
        }

        if (depthTest) GLRenderer.enableState(State.DEPTH_TEST);
        else GLRenderer.disableState(State.DEPTH_TEST);

        GLRenderer.globalSetLightEnabled(lighting);
        // Culling is turned off for every pipeline, whatever its flags.
        GLRenderer.disableState(State.CULL_FACE); // No face culling
    }

    public void clearState() {
        // Restore defaults
        GLRenderer.disableState(State.BLEND);
        // The restored values are the same for every pipeline, whatever setupState applied.
        GLRenderer.enableState(State.DEPTH_TEST);
        GLRenderer.globalSetLightEnabled(true);
    }

    // Common Pipelines
    public static final RenderPipeline GUI = new RenderPipeline("gui", true, false, false);
    public static final RenderPipeline WORLD = new RenderPipeline("world", false, true, true);
}
