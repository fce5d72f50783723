package ux.omni.vanillalib.api.render.item;

import net.minecraft.core.item.ItemStack;

/**
 * Define CÓMO se construye un item.
 */
public interface ItemModel {
    /**
     * Llena el estado de renderizado con información.
     * @param state El contenedor de datos (Out)
     * @param stack El item real (In)
     */
    void update(ItemStackRenderState state, ItemStack stack);
}
