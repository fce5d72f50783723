package ux.omni.vanillalib.api.render.block;

import java.util.List;
import java.util.Random;

import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;

import ux.omni.vanillalib.api.render.PoseStack;
import ux.omni.vanillalib.api.render.VertexConsumer;
import ux.omni.vanillalib.api.render.light.LightPipeline;
import ux.omni.vanillalib.api.render.light.QuadLightData;
import ux.omni.vanillalib.api.render.model.BakedModel;
import ux.omni.vanillalib.api.render.model.BakedQuad;
import ux.omni.vanillalib.api.render.model.VanillaQuad;
import ux.omni.vanillalib.api.world.BlockPos;

/**
 * Not thread-safe: the quad, light data and Random are shared across calls.
 */
public class BlockRenderer {
    // Objetos reutilizados para evitar GC
    private final QuadLightData lightData = new QuadLightData();
    private final VanillaQuad quad = new VanillaQuad();
    private final Random random = new Random(); // Se pasa al modelo al pedir los quads

    public void renderModel(PoseStack poseStack, Block<?> block, BlockPos pos, BakedModel model, LightPipeline pipeline, VertexConsumer buffer) {
        // Reseeding before every model makes random quad variants identical for each call.
        random.setSeed(42L); // Seed fijo para resultados deterministas

        // 1. Renderizar quads Culleables (por dirección)
        for (Side side : Side.values()) {
            // Sided quads are lit using the side they were requested for.
            List<BakedQuad> quads = model.getQuads(block, side, random);
            renderQuads(poseStack, block, pos, quads, pipeline, buffer, side);
        }

        // 2. Renderizar quads Internos/Generales (Null)
        List<BakedQuad> generalQuads = model.getQuads(block, null, random);
        // Unsided quads fall back to the quad's own getSide() for lighting.
        renderQuads(poseStack, block, pos, generalQuads, pipeline, buffer, null);
    }

    private void renderQuads(PoseStack poseStack, Block<?> block, BlockPos pos, List<BakedQuad> quads, LightPipeline pipeline, VertexConsumer buffer, Side side) {
        // A null list is treated like an empty one.
        if (quads == null || quads.isEmpty()) return;

        for (BakedQuad bakedQuad : quads) {
            // Volcar datos del Baked al Mutable
            bakedQuad.pipe(quad);

            // Aplicar Tinting si es necesario
            if (bakedQuad.hasTint()) {
                // Tinting overwrites the colour piped from the baked quad, ignoring the tint
                // index.
                applyTint(quad, block, pos, bakedQuad.getTintIndex());
            }

            // Calcular Iluminación
            // Calculamos para la cara real del quad o la dirección que solicitó el modelo
            pipeline.calculate(quad, pos, lightData, side != null ? side : bakedQuad.getSide());

            // Enviar al buffer
            quad.emit(poseStack.last().pose, buffer, lightData);
        }
    }

    private void applyTint(VanillaQuad quad, Block<?> block, BlockPos pos, int tintIndex) {
        // Por ahora el tinte es blanco fijo para todos los vértices
        int colorMultiplier = -1;

        // -1 is 0xFFFFFFFF, opaque white, so brightness alone decides the final colour.
        for (int i = 0; i < 4; i++) {
            quad.color(i, colorMultiplier);
        }
    }
}
