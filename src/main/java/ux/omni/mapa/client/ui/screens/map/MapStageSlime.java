package ux.omni.mapa.client.ui.screens.map;

import java.util.Random;
import java.util.Set;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.texture.TextureProvider;
import ux.omni.mapa.client.ui.screens.settings.Settings;
import ux.omni.mapa.core.data.MPCoord;

public class MapStageSlime implements MapStage {

    @Override
    public void draw(MapContext ctx, Set<Long> visibleRegions, int activeLayer) {
        // Only regions whose active-layer texture is loaded get overlays, so none appear over
        // empty map.
        if (!Settings.showSlimeChunks) return;

        for (long key : visibleRegions) {
            MPCoord coord = MPCoord.fromKey(key);

            // 当前图层的纹理未加载时，不在该 Region 绘制史莱姆区块
            int texId = TextureProvider.getTexture(coord, activeLayer);

            if (texId != -1) {
                for (int x = 0; x < 32; x++) {
                    for (int z = 0; z < 32; z++) {
                        // Chunk coordinates are absolute: region x times 32 plus the chunk's
                        // offset inside it.
                        int worldChunkX = (coord.x * 32) + x;
                        int worldChunkZ = (coord.z * 32) + z;
                        if (isSlimeChunk(worldChunkX, worldChunkZ)) {
                            drawSlimeChunkSquare(worldChunkX, worldChunkZ);
                        }
                    }
                }
            }
        }
    }

    /**
     * A chunk is a slime chunk when a Random seeded from the world seed and chunk coordinates
     * yields 0 from nextInt(10), about one in ten. The x terms, the z square and z * 0x5f24f are
     * computed in int and may overflow before widening to long; the formula depends on that exact
     * arithmetic. A new Random is built per chunk, 1024 per region each frame.
     */
    private boolean isSlimeChunk(int worldChunkX, int worldChunkZ) {
        long seed = ClientWorldAccess.get().getWorldInfo().getSeed();
        return new Random(seed +
                (long) (worldChunkX * worldChunkX * 0x4c1906) + (long) (worldChunkX * 0x5ac0db) +
                (long) (worldChunkZ * worldChunkZ) * 0x4307a7L + (long) (worldChunkZ * 0x5f24f) ^ 0x3ad8025fL).nextInt(10) == 0;
    }

    private void drawSlimeChunkSquare(int chunkX, int chunkZ) {
        double worldX = chunkX * 16;
        double worldZ = chunkZ * 16;

        // 每个方块 8 个单位
        int px = (int) (worldX * 8.0);
        int pz = (int) (worldZ * 8.0);

        int size = 128; // 16 blocks * 8.0 scale = 128

        // Corners are passed as far corner then origin; the square spans one chunk.
        int x1 = px + size;
        int y1 = pz + size;
        int x2 = px;
        int y2 = pz;

        // Half-transparent green so the map stays visible underneath.
        MPClient.get().getPlatform().painter.drawRect(x1, y1, x2, y2, 0x8000FF00);
    }
}
