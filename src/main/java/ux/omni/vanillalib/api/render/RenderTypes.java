/*
 * Builds render types that use the GUI pipeline.
 */
package ux.omni.vanillalib.api.render;

import java.util.HashMap;
import java.util.Map;

import ux.omni.vanillalib.api.resources.Identifier;

public class RenderTypes {
    /**
     * Text types are cached per texture, so repeated calls with the same texture return the same
     * instance.
     */
    private static final Map<Identifier, RenderType> TEXT_CACHE = new HashMap<>();

    public static final RenderType GUI_COLOR = RenderType.create("gui_color", RenderPipeline.GUI, null);

    public static RenderType text(Identifier texture) {
        return TEXT_CACHE.computeIfAbsent(texture, id -> RenderType.create("text", RenderPipeline.GUI, id));
    }

    public static RenderType guiTextured(Identifier texture) {
        // This one is not cached: each call builds a new type, though types with equal textures
        // still compare equal and share a MultiBufferSource builder.
        return RenderType.create("gui_textured", RenderPipeline.GUI, texture);
    }
}
