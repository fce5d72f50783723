package ux.omni.vanillalib.api.render.item;

import net.minecraft.core.item.ItemStack;

import org.joml.Matrix4f;

import ux.omni.vanillalib.api.render.MultiBufferSource;
import ux.omni.vanillalib.api.render.PoseStack;
import ux.omni.vanillalib.api.render.RenderTypes;
import ux.omni.vanillalib.api.render.VertexConsumer;

/**
 * Builds the layer state for a stack and draws its layers.
 */
public class ItemRenderer {
    // Modelo usado para todos los items
    private static final ItemModel DEFAULT_MODEL = new DefaultItemModel();
    private final MultiBufferSource buffers = new MultiBufferSource();

    public void renderGuiItem(PoseStack poseStack, ItemStack stack, int x, int y) {
        if (stack == null) return;

        // 1. Obtener el estado de renderizado
        ItemStackRenderState state = new ItemStackRenderState();
        // A new state per call, so clear() is not needed here.
        DEFAULT_MODEL.update(state, stack);

        // 2. Renderizar
        poseStack.pushPose();
        // Pushed before translating and popped after, so the offset does not leak to later GUI
        // draws.
        poseStack.translate(x, y, 100.0F); // Z-level para GUI

        // Each layer is its texture on a 16x16 quad, tinted by its colour; one batch per layer
        // keeps the layers in order.
        Matrix4f matrix = poseStack.last().pose;
        for (ItemStackRenderState.Layer layer : state.layers) {
            VertexConsumer buffer = buffers.getBuffer(RenderTypes.guiTextured(layer.texture()));
            buffer.vertex(matrix, 0, 16, 0).color(layer.color()).uv(0, 1).endVertex();
            buffer.vertex(matrix, 16, 16, 0).color(layer.color()).uv(1, 1).endVertex();
            buffer.vertex(matrix, 16, 0, 0).color(layer.color()).uv(1, 0).endVertex();
            buffer.vertex(matrix, 0, 0, 0).color(layer.color()).uv(0, 0).endVertex();
            buffers.endBatch();
        }

        poseStack.popPose();
    }
}
