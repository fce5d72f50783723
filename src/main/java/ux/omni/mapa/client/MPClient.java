package ux.omni.mapa.client;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.ui.screens.settings.Settings;
import ux.omni.mapa.client.ui.screens.waypoint.Waypoints;
import ux.omni.mapa.core.LayerRegistry;
import ux.omni.mapa.core.MPClientSession;
import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.chunk.ChunkRenderer;
import ux.omni.mapa.core.chunk.ChunkWrapper;
import ux.omni.mapa.core.data.MPChunk;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPEntity;
import ux.omni.mapa.core.data.MPLayer;
import ux.omni.mapa.core.data.MPRegionPixelData;
import ux.omni.mapa.core.storage.MPRegionStorage;

/**
 * The live map: each tick a batch of the chunks around the player is drawn into the region images
 * of every explored layer (all but the background); changed regions are saved as PNG every
 * SAVE_INTERVAL ticks and when the world or dimension changes.
 */
public class MPClient implements MPClientSession {
    /**
     * A radius of 8 gives a 17 x 17 square of 289 chunks. At 48 chunks per tick, the whole square
     * is swept in 7 ticks.
     */
    private static final int RADIUS_CHUNKS = 8;
    private static final int CHUNKS_PER_TICK = 48;
    private static final int SAVE_INTERVAL = 40;

    /**
     * Holds the client constructed last; get() returns it, and it is null before any is built.
     */
    private static MPClient instance;

    private final BTAClientPlatform platform;
    private String serverName = "server";
    /** The world and dimension the open regions belong to. */
    private String worldKey;
    /** The world whose waypoints are loaded. */
    private String waypointWorld;
    /** Region images in memory, by their file. */
    private final Map<File, OpenRegion> open = new HashMap<>();
    private final Set<File> dirty = new HashSet<>();
    private int scanIndex;
    private int ticks;

    private record OpenRegion(MPCoord coord, MPRegionPixelData data) {}

    public MPClient(BTAClientPlatform platform) {
        this.platform = platform;
        instance = this;
        // From now on, MPPaths names its world folders through this client.
        MPPaths.setWorldNameSource(this::currentWorldName);
    }

    public static MPClient get() {
        return instance;
    }

    public BTAClientPlatform getPlatform() {
        return platform;
    }

    @Override
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /** The server's name in multiplayer, else "seed_" and the seed; "world" when none is loaded. */
    private String currentWorldName() {
        ClientWorldAccess.WorldInfo info = ClientWorldAccess.get().getWorldInfo();
        return info == null ? "world" : info.isMultiplayer() ? serverName : "seed_" + info.getSeed();
    }

    @Override
    public void tick() {
        Settings.update();
        ClientWorldAccess access = ClientWorldAccess.get();
        ClientWorldAccess.WorldInfo info = access.getWorldInfo();
        // The name is null while no world is loaded. Because waypointWorld then becomes null,
        // waypoints reload on re-entry even into the same world.
        String name = info == null ? null : currentWorldName();
        if (name != null && !name.equals(waypointWorld)) {
            Waypoints.load(MPPaths.getWorldPath(!info.isMultiplayer()).resolve("waypoints.txt"));
        }
        waypointWorld = name;
        // The key joins the world name and the dimension, for example "seed_42/-1".
        String key = info == null ? null : name + "/" + info.getDimensionId();
        // Open regions are saved and dropped before any region of the new world is opened. While
        // no world is loaded this runs every tick; with nothing dirty, all it does is clear open.
        if (key == null || !key.equals(worldKey)) {
            saveDirty(true);
            worldKey = key;
        }
        MPEntity player = access.getPlayer();
        // Nothing is drawn or saved on a schedule without both a world and a player.
        if (info == null || player == null) return;

        MPCoord center = MPCoord.chunkOfBlock((int) Math.floor(player.x), (int) Math.floor(player.z));
        int side = RADIUS_CHUNKS * 2 + 1;
        for (int n = 0; n < CHUNKS_PER_TICK; n++) {
            // scanIndex keeps its place across ticks and player moves, and runs 0 .. side*side - 1
            // by rows. With side 17, index 20 is column 3 and row 1, which is offset (-5, -7) from
            // the centre.
            scanIndex = (scanIndex + 1) % (side * side);
            int cx = center.x + scanIndex % side - RADIUS_CHUNKS;
            int cz = center.z + scanIndex / side - RADIUS_CHUNKS;
            ChunkWrapper chunk = access.getChunk(cx, cz);
            if (chunk != null) drawChunk(info, MPCoord.from(cx, cz), chunk);
        }
        // Only ticks that have a world and a player count toward the save interval.
        if (++ticks % SAVE_INTERVAL == 0) saveDirty(false);
    }

    /**
     * Draws the chunk into each layer's region; a region is marked for saving only when its pixels
     * changed. Layers whose builders are of one kind (day and night) see the chunk alike: built once.
     */
    private void drawChunk(ClientWorldAccess.WorldInfo info, MPCoord coord, ChunkWrapper chunk) {
        MPCoord region = coord.regionOfChunk();
        // The cache is keyed by builder class, so layers with builders of the same class share one
        // built chunk.
        Map<Class<?>, MPChunk> built = new HashMap<>();
        for (MPLayer layer : LayerRegistry.getLayers()) {
            // The background layer is never drawn from chunks.
            if (layer.id == LayerRegistry.BACKGROUND_LAYER) continue;
            File file = MPPaths.getWorldMapStoragePath(layer.id, info.getDimensionId(), !info.isMultiplayer())
                    .resolve("region_" + region.x + "_" + region.z + ".png").toFile();
            // On first touch, a region is loaded from disk (or started blank), so drawing goes on
            // top of pixels saved earlier.
            OpenRegion r = open.computeIfAbsent(file, f -> {
                MPRegionPixelData onDisk = MPRegionStorage.get().load(f);
                return new OpenRegion(region, onDisk != null ? onDisk : new MPRegionPixelData());
            });
            // A snapshot taken before rendering, so an unchanged chunk does not mark the file for
            // saving.
            int[] before = pixelsOf(r.data, coord);
            ChunkRenderer.render(r.data, coord, built.computeIfAbsent(layer.builder.getClass(), c -> layer.builder.build(coord, chunk)), layer.usesBlockLight);
            if (!Arrays.equals(before, pixelsOf(r.data, coord))) dirty.add(file);
        }
    }

    /** The chunk's 16 x 16 pixels in its region image. */
    private static int[] pixelsOf(MPRegionPixelData data, MPCoord chunk) {
        int[] out = new int[256];
        for (int z = 0; z < 16; z++) {
            // chunk & 31 is the chunk's place among the region's 32 x 32 chunks, and rows are SIZE
            // pixels long. Chunk x -1 gives 31, which is columns 496 .. 511.
            System.arraycopy(data.getPixels(), ((chunk.z & 31) * 16 + z) * MPRegionPixelData.SIZE + (chunk.x & 31) * 16, out, z * 16, 16);
        }
        return out;
    }

    /**
     * Saves the changed regions (copies, on the storage thread). Then drops from memory the
     * regions away from the player, or all of them when leaving the world or dimension.
     */
    private void saveDirty(boolean leaving) {
        // Saving has to come before open is cleared: every dirty file is still in open at this
        // point.
        for (File file : dirty) {
            OpenRegion r = open.get(file);
            // A copy is saved, so later drawing on the live image cannot reach the storage thread.
            MPRegionStorage.get().saveRegion(r.coord, r.data.copy(), file);
        }
        dirty.clear();
        MPEntity player = ClientWorldAccess.get().getPlayer();
        if (leaving || player == null) {
            open.clear();
            return;
        }
        MPCoord here = MPCoord.chunkOfBlock((int) Math.floor(player.x), (int) Math.floor(player.z)).regionOfChunk();
        // Keeps only the 3 x 3 regions around the player's region.
        open.values().removeIf(r -> Math.abs(r.coord.x - here.x) > 1 || Math.abs(r.coord.z - here.z) > 1);
    }
}
