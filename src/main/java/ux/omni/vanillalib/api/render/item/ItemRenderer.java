package ux.omni.vanillalib.api.render.item;

import net.minecraft.core.item.ItemStack;

import ux.omni.vanillalib.api.render.PoseStack;

/**
 * Builds the layer state for a stack, but no layers are drawn yet.
 */
public class ItemRenderer {
    // Modelo usado para todos los items
    private static final ItemModel DEFAULT_MODEL = new DefaultItemModel();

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

        // Iterar capas (todavía no se dibuja nada)
        for (ItemStackRenderState.Layer layer : state.layers) {
        }

        poseStack.popPose();
    }
}
