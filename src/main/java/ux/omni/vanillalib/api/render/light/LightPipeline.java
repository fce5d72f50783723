package ux.omni.vanillalib.api.render.light;

import net.minecraft.core.util.helper.Side;

import ux.omni.vanillalib.api.render.model.QuadView;
import ux.omni.vanillalib.api.world.BlockPos;

/**
 * Define la estrategia de iluminación.
 */
public interface LightPipeline {
    /**
     * Calcula la luz para un quad específico en una posición.
     * @param quad El quad geométrico
     * @param pos La posición del bloque
     * @param out Dónde guardar el resultado
     * @param side La cara del bloque
     */
    void calculate(QuadView quad, BlockPos pos, QuadLightData out, Side side);
}
