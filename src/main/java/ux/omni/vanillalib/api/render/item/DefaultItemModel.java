package ux.omni.vanillalib.api.render.item;

import net.minecraft.core.item.ItemStack;

import ux.omni.vanillalib.api.resources.Identifier;

/**
 * El modelo por defecto.
 * Calcula la textura basada en la clave del item.
 */
public class DefaultItemModel implements ItemModel {

    @Override
    public void update(ItemStackRenderState state, ItemStack stack) {
        // La textura se busca en textures/item/<nombre_limpio>.png del namespace minecraft

        // 1. Obtener nombre limpio (quitar prefijos tipo "item.")
        String itemName = stack.getItem().getKey().replace("item.", "");

        // 2. Construir ID de textura
        Identifier texture = Identifier.of("minecraft", "textures/item/" + itemName.toLowerCase() + ".png");

        // 3. Añadir capa
        state.layers.add(new ItemStackRenderState.Layer(texture, -1, false));
    }
}
