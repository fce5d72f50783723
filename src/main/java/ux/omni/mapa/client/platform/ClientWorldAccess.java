package ux.omni.mapa.client.platform;

import java.util.List;

import ux.omni.mapa.core.chunk.ChunkWrapper;
import ux.omni.mapa.core.data.MPEntity;

/**
 * The client's current world as the map sees it. The platform sets one instance at start.
 */
public abstract class ClientWorldAccess {
    /**
     * Null until the platform calls set(); MPClient.tick would fail if called before that.
     */
    private static ClientWorldAccess instance;

    public static void set(ClientWorldAccess access) {
        instance = access;
    }

    public static ClientWorldAccess get() {
        return instance;
    }

    /** The local player, null when there is none. */
    public abstract MPEntity getPlayer();

    /** Every entity of the world except players. */
    public abstract List<MPEntity> getEntities();

    /** Every player of the world, the local one included. */
    public abstract List<MPEntity> getPlayers();

    /** The loaded chunk at these chunk coordinates, null when it is not loaded. */
    public abstract ChunkWrapper getChunk(int chunkX, int chunkZ);

    /** Null when no world is loaded. */
    public abstract WorldInfo getWorldInfo();

    /**
     * A snapshot whose values are fixed at construction. The seed names the map's folder in single
     * player.
     */
    public static final class WorldInfo {
        private final long seed;
        private final int dimensionId;
        private final boolean multiplayer;

        public WorldInfo(long seed, int dimensionId, boolean multiplayer) {
            this.seed = seed;
            this.dimensionId = dimensionId;
            this.multiplayer = multiplayer;
        }

        public long getSeed() { return seed; }
        public int getDimensionId() { return dimensionId; }
        public boolean isMultiplayer() { return multiplayer; }
    }
}
