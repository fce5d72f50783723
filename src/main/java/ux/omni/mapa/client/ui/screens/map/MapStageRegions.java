/*
 * Draws the map's terrain images: each visible region key is decoded to a region coordinate, and
 * that region's texture for the layer is drawn as one square. For the day and night layers the
 * background layer is drawn first, so the active layer paints on top of it. Regions whose texture
 * returns -1 are skipped.
 */
package ux.omni.mapa.client.ui.screens.map;

import java.util.Set;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.texture.TextureProvider;
import ux.omni.mapa.core.LayerRegistry;
import ux.omni.mapa.core.data.MPCoord;

public class MapStageRegions implements MapStage {
    @Override
    public void draw(MapContext ctx, Set<Long> visibleRegions, int layerId) {
        // 第一步：图层 0 或 1 时，先绘制图层 3 作为底图
        if (layerId == LayerRegistry.DAY_LAYER || layerId == LayerRegistry.NIGHT_LAYER) {
            for (long key : visibleRegions) {
                MPCoord coord = MPCoord.fromKey(key);
                int texId = TextureProvider.getTexture(coord, LayerRegistry.BACKGROUND_LAYER);
                if (texId != -1) {
                    drawRegionTexture(coord.x, coord.z, texId);
                }
            }
        }

        // 第二步：绘制当前活动图层
        for (long key : visibleRegions) {
            MPCoord coord = MPCoord.fromKey(key);
            int texId = TextureProvider.getTexture(coord, layerId);
            if (texId != -1) {
                drawRegionTexture(coord.x, coord.z, texId);
            }
        }
    }

    private void drawRegionTexture(int rx, int rz, int texId) {
        // A region is 32 chunks × 16 blocks = 512 blocks; e.g. region x = -2 starts at block
        // -1024, which maps to -8192 units.
        double worldX = rx * 32 * 16;
        double worldZ = rz * 32 * 16;

        // 每个方块 8 个单位，坐标取整
        int px = (int) (worldX * 8.0);
        int pz = (int) (worldZ * 8.0);

        // 512 blocks × 8 = 4096 units per side, the same 8-per-block scale used for entity
        // positions.
        MPClient.get().getPlatform().painter.drawTexture(texId, px, pz, 512 * 8, 512 * 8);
    }
}
