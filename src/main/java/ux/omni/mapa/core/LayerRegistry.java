/*
 * Builds a fixed list of four map layers when the class loads, each with an id, display name,
 * chunk builder and two flags, and lets callers look layers up by id.
 */
package ux.omni.mapa.core;

import java.util.ArrayList;
import java.util.List;

import ux.omni.mapa.client.MPChunkBuilderCave;
import ux.omni.mapa.core.chunk.MPChunkBuilderSurface;
import ux.omni.mapa.core.data.MPLayer;

public class LayerRegistry {
    private static final List<MPLayer> LAYERS = new ArrayList<>();

    public static final int DAY_LAYER = 0;
    public static final int NIGHT_LAYER = 1;
    public static final int CAVE_LAYER = 2;
    public static final int BACKGROUND_LAYER = 3;

    static {
        // Insertion order follows the id constants, so each layer's list index equals its id.
        LAYERS.add(new MPLayer(DAY_LAYER, "Day", new MPChunkBuilderSurface(), false, true));
        LAYERS.add(new MPLayer(NIGHT_LAYER, "Night", new MPChunkBuilderSurface(), true, true));
        LAYERS.add(new MPLayer(CAVE_LAYER, "Cave", new MPChunkBuilderCave(), true, false));
        LAYERS.add(new MPLayer(BACKGROUND_LAYER, "Background", new MPChunkBuilderSurface(), false, false));
    }

    /**
     * Returns the live list itself, so a caller's changes affect every other user.
     */
    public static List<MPLayer> getLayers() {
        return LAYERS;
    }

    /**
     * Linear search by id; an unknown id such as 9 falls back to the first entry, the Day layer,
     * instead of null.
     */
    public static MPLayer get(int id) {
        for (MPLayer l : LAYERS) if (l.id == id) return l;
        return LAYERS.get(0);
    }
}
