package ux.omni.vanillalib.api.render.item;

import java.util.ArrayList;
import java.util.List;

import ux.omni.vanillalib.api.resources.Identifier;

/**
 * Almacena todo lo necesario para dibujar un item, sin tocar Minecraft aún.
 */
public class ItemStackRenderState {
    // Estructura de una capa (imagen)
    public record Layer(
            Identifier texture,
            int color, // Tint (-1 = blanco)
            boolean hasGlint
    ) {}

    // Lista de capas a dibujar en orden
    public final List<Layer> layers = new ArrayList<>();

    /**
     * Never set by the default model; only clear() resets it to false.
     */
    public boolean isGui3d;

    public void clear() {
        layers.clear();
        isGui3d = false;
    }
}
