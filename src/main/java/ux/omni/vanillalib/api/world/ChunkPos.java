package ux.omni.vanillalib.api.world;

/**
 * A chunk's coordinates, in chunks (block coordinate >> 4).
 */
public record ChunkPos(int x, int z) {
}
