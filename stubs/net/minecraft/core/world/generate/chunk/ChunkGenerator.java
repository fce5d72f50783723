// Stand-in for the game's ChunkGenerator (written from the mods' callers): plain terrain from the
// seed. Stone, three layers of dirt under grass, sand near sea level, water up to sea level, a snow
// layer on high ground. Stateless, so it gives the same chunk every time on any thread.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.chunk.Chunk;

public class ChunkGenerator {
    public static final int SEA_LEVEL = 64;
    public static final int SNOW_LINE = 88;

    private final long seed;

    public ChunkGenerator(long seed) {
        this.seed = seed;
    }

    public Chunk generate(int chunkX, int chunkZ) {
        Chunk chunk = new Chunk(chunkX, chunkZ);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int top = terrainHeight(chunkX << 4 | x, chunkZ << 4 | z);
                boolean beach = top < SEA_LEVEL + 2;
                chunk.fillColumn(x, z, 0, top - 3, Blocks.STONE.id());
                chunk.fillColumn(x, z, top - 3, top, beach ? Blocks.SAND.id() : Blocks.DIRT.id());
                chunk.fillColumn(x, z, top, top + 1, beach ? Blocks.SAND.id() : Blocks.GRASS.id());
                chunk.fillColumn(x, z, top + 1, SEA_LEVEL, Blocks.FLUID_WATER_STILL.id());
                if (top >= SNOW_LINE) chunk.setBlockID(x, top + 1, z, Blocks.LAYER_SNOW.id());
            }
        }
        return chunk;
    }

    /** Height of the topmost ground block of a column: three octaves of value noise around 68. */
    private int terrainHeight(int x, int z) {
        double h = 68 + 28 * noise(x / 128.0, z / 128.0, 0) + 8 * noise(x / 32.0, z / 32.0, 1)
                + 2 * noise(x / 8.0, z / 8.0, 2);
        return (int) Math.floor(h);
    }

    private double noise(double x, double z, int octave) {
        int x0 = (int) Math.floor(x), z0 = (int) Math.floor(z);
        double fx = x - x0, fz = z - z0;
        fx = fx * fx * (3 - 2 * fx);
        fz = fz * fz * (3 - 2 * fz);
        double top = lerp(random(x0, z0, octave), random(x0 + 1, z0, octave), fx);
        double bottom = lerp(random(x0, z0 + 1, octave), random(x0 + 1, z0 + 1, octave), fx);
        return lerp(top, bottom, fz);
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    /** A value in [-1, 1) fixed by the seed, the grid point and the octave. */
    private double random(int x, int z, int octave) {
        long h = seed * 0x5851F42D4C957F2DL + x * 0x9E3779B97F4A7C15L + z * 0xC2B2AE3D27D4EB4FL + octave;
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        h *= 0xC4CEB9FE1A85EC53L;
        h ^= h >>> 33;
        return (h >>> 11) * 0x1.0p-52 - 1;
    }
}
