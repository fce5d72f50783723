package ux.omni.mapa.client.ui.screens.map;

import java.util.Set;

/**
 * One drawing pass over the map, in map units (8 per block) under the viewport's transform.
 */
public interface MapStage {
    /**
     * Called between the viewport's begin and end; the set holds MPCoord keys.
     */
    void draw(MapContext ctx, Set<Long> visibleRegions, int layerId);
}
