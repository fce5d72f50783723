package ux.omni.vanillalib.api.render.light;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

import ux.omni.vanillalib.api.render.model.QuadView;
import ux.omni.vanillalib.api.world.BlockPos;

/**
 * Every vertex of every face gets the brightness of the block position itself, not its neighbours.
 */
public class FlatLightPipeline implements LightPipeline {
    private final World world;

    public FlatLightPipeline(World world) {
        this.world = world;
    }

    /**
     * The quad and side are ignored.
     */
    @Override
    public void calculate(QuadView quad, BlockPos pos, QuadLightData out, Side side) {
        // Obtener luz ambiental básica (sin sombras complejas)
        float brightness = world.getLightBrightness(pos.getX(), pos.getY(), pos.getZ());

        // Aplicar el mismo valor a todos los vértices
        for (int i = 0; i < 4; i++) {
            // lm is set to 255, which unpacks to u=255, v=0 in emit.
            out.br[i] = brightness;
            // Lightmap fijo
            out.lm[i] = 255;
        }
    }
}
