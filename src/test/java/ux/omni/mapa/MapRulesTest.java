/*
 * Checks mapa's coordinate arithmetic, zoom clamping and mob-icon choice without starting a game.
 * The icon method is reached by reflection with access checks turned off.
 */
package ux.omni.mapa;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ux.omni.mapa.client.ui.screens.map.MapConfig;
import ux.omni.mapa.client.ui.screens.map.MapStageEntities;
import ux.omni.mapa.client.ui.screens.map.MapViewport;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPEntity;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The rules the map rests on. */
class MapRulesTest {
    @Test
    void negativeBlocksLieInTheChunkAndRegionBelowZero() {
        // Negative blocks round down, not toward zero: -1 lies in chunk -1, and -17 lies in chunk
        // -2.
        assertEquals(MPCoord.from(-1, -2), MPCoord.chunkOfBlock(-1, -17));
        // Chunk -32 lies in region -1 and chunk -33 in region -2, while chunk 31 stays in region
        // 0, as flooring division by 32 gives.
        assertEquals(MPCoord.from(-1, -2), MPCoord.from(-32, -33).regionOfChunk());
        assertEquals(MPCoord.from(0, -1), MPCoord.from(31, -1).regionOfChunk());
        // key() and fromKey() must round-trip negative coordinates.
        assertEquals(MPCoord.from(-5, 7), MPCoord.fromKey(MPCoord.from(-5, 7).key()));
    }

    @Test
    void zoomStaysWithinTheMapLimits() {
        MapViewport viewport = new MapViewport();
        viewport.setZoom(100);
        // Zoom values outside the range are clamped to MAX_ZOOM or MIN_ZOOM; a value inside the
        // range is kept.
        assertEquals(MapConfig.MAX_ZOOM, viewport.getContext().zoom);
        viewport.setZoom(0);
        assertEquals(MapConfig.MIN_ZOOM, viewport.getContext().zoom);
        viewport.setZoom(1);
        assertEquals(1, viewport.getContext().zoom);
    }

    @Test
    void mobIconsGoToTheMostSpecificNameFirst() throws Exception {
        Method icon = MapStageEntities.class.getDeclaredMethod("getMobIconIndex", MPEntity.class);
        icon.setAccessible(true);
        Map<String, Integer> expected = Map.of("ghast_fire", 9, "ghast", 8, "pigman", 14, "pigzombie", 16, "pig", 15,
                "wolf_angry", 25, "wolf_tame", 26, "wolf", 24, "zombie", 27, "villager", -1);
        MapStageEntities stage = new MapStageEntities();
        // Each name becomes a /mob/<name>.png texture. pigman and pigzombie must not fall through
        // to pig, and villager has no icon (-1).
        expected.forEach((name, index) -> assertEquals(index, invoke(icon, stage, "/mob/" + name + ".png", -1), name));
        // With colour 3 set, the pig gets icon 13 instead of its texture's 15.
        assertEquals(13, invoke(icon, stage, "/mob/pig.png", 3), "a set colour wins");
    }

    private static Object invoke(Method icon, MapStageEntities stage, String texture, int color) {
        try {
            return icon.invoke(stage, new MPEntity(0, 0, 0, 0, "mob", color, texture, null));
        } catch (ReflectiveOperationException e) {
            // Wrapping keeps the checked reflection exceptions out of the forEach lambda and still
            // fails the test.
            throw new AssertionError(e);
        }
    }
}
