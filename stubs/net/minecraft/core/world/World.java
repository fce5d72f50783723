// Stand-in for the game's World (written from the mods' callers): chunks generated from the seed on
// demand, block and light queries, and the entities that tick in it.
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.enums.LightLayer;
import net.minecraft.core.util.helper.LightIndexHelper;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.type.WorldType;

public class World {
    public final Dimension dimension = Dimension.OVERWORLD;

    private final long seed;
    private final WorldType worldType = new WorldType();
    private final ChunkGenerator generator;
    private final Map<Long, Chunk> chunks = new ConcurrentHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(long seed) {
        this.seed = seed;
        this.generator = worldType.createChunkGenerator(this);
    }

    public long getSeed() {
        return seed;
    }

    public WorldType getWorldType() {
        return worldType;
    }

    public int getHeightBlocks() {
        return Chunk.HEIGHT;
    }

    /** One key per chunk, multiplied out so that the keys' hash codes do not collide along diagonals. */
    private static long key(int chunkX, int chunkZ) {
        return ((long) chunkX << 32 | chunkZ & 0xFFFFFFFFL) * 0x9E3779B97F4A7C15L;
    }

    /** The chunk at these chunk coordinates, generated and loaded when it is not loaded yet. */
    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(key(chunkX, chunkZ), k -> {
            Chunk chunk = generator.generate(chunkX, chunkZ);
            chunk.world = this;
            return chunk;
        });
    }

    public int getBlockId(int x, int y, int z) {
        return getChunkFromChunkCoords(x >> 4, z >> 4).getBlockID(x & 15, y, z & 15);
    }

    /** The block at a position, null for air. */
    public Block<?> getBlock(int x, int y, int z) {
        return Blocks.getBlock(getBlockId(x, y, z));
    }

    public void setBlock(int x, int y, int z, int id) {
        getChunkFromChunkCoords(x >> 4, z >> 4).setBlockID(x & 15, y, z & 15, id);
    }

    /** One above the highest non-air block of the column. */
    public int getHeightValue(int x, int z) {
        return getChunkFromChunkCoords(x >> 4, z >> 4).getHeightValue(x & 15, z & 15);
    }

    /** Block light from light-giving blocks in the loaded chunks around (light reaches 15 blocks). */
    public int getBlockLight(int x, int y, int z) {
        int light = 0;
        for (int cx = (x - 15) >> 4; cx <= (x + 15) >> 4; cx++) {
            for (int cz = (z - 15) >> 4; cz <= (z + 15) >> 4; cz++) {
                Chunk chunk = chunks.get(key(cx, cz));
                if (chunk != null) light = Math.max(light, chunk.blockLightAt(x, y, z));
            }
        }
        return light;
    }

    /** Sky and block light at a position; block light is at least what the asker gives off itself. */
    public byte getLightIndex(TilePosc pos, int lightEmission) {
        int sky = getChunkFromChunkCoords(pos.x() >> 4, pos.z() >> 4)
                .getBrightness(LightLayer.Sky, pos.x() & 15, pos.y(), pos.z() & 15);
        int block = Math.max(getBlockLight(pos.x(), pos.y(), pos.z()), lightEmission);
        return LightIndexHelper.toIndex(sky, block);
    }

    /** Brightness 0.05..1 from the brighter of sky and block light; 1 under the game's fullbright. */
    public float getLightBrightness(int x, int y, int z) {
        if (MinecraftAccessor.instance.isFullbrightEnabled()) return 1.0F;
        byte index = getLightIndex(new TilePos(x, y, z), 0);
        int light = Math.max(LightIndexHelper.skyLightFromIndex(index), LightIndexHelper.blockLightFromIndex(index));
        return 0.05F + 0.95F * light / 15.0F;
    }

    public List<Entity> getLoadedEntityList() {
        return entities;
    }

    public void addEntity(Entity entity) {
        entity.world = this;
        entities.add(entity);
    }

    public void tick() {
        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).tick();
        }
    }
}
