package ux.omni.vanillalib.api.render.model;

import java.util.List;
import java.util.Random;

import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;

public interface BakedModel {
    /**
     * side is null for quads not culled by any face.
     */
    List<BakedQuad> getQuads(Block<?> block, Side side, Random random);

    boolean useAmbientOcclusion(); // Si el modelo permite AO
    boolean isGui3d(); // Si se renderiza en GUI como 3D (Bloques) o 2D (Items)
}
