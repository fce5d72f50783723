// Stand-in for the game's WorldType (written from the mods' callers): makes the world's generator.
package net.minecraft.core.world.type;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class WorldType {
    public ChunkGenerator createChunkGenerator(World world) {
        return new ChunkGenerator(world.getSeed());
    }
}
