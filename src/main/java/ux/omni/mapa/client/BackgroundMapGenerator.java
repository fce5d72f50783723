package ux.omni.mapa.client;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

import ux.omni.mapa.core.LayerRegistry;
import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.chunk.ChunkRenderer;
import ux.omni.mapa.core.chunk.MPChunkBuilder;
import ux.omni.mapa.core.chunk.VirtualChunkWrapper;
import ux.omni.mapa.core.data.MPChunk;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPLayer;
import ux.omni.mapa.core.data.MPRegionPixelData;
import ux.omni.mapa.core.storage.MPRegionStorage;
import ux.omni.mapa.core.util.LogUtil;

/**
 * Manages a background thread pool that generates and saves map terrain
 * for the regions around the player that have no map file yet.
 */
public class BackgroundMapGenerator {

    /**
     * Intended reach in blocks; the loop below uses RADIUS_REGIONS instead.
     */
    private static final int RADIUS_BLOCKS = 3000;
    /**
     * Regions are 512 blocks wide, so rounding 3000 up to 6 regions covers the whole radius.
     */
    private static final int RADIUS_REGIONS = 6; // 3000 / 512 ≈ 5.86

    /**
     * Lazily created singleton; get() is not synchronized.
     */
    private static BackgroundMapGenerator instance;

    private ExecutorService executor;
    private volatile boolean running = false;
    private final AtomicInteger generatedCount = new AtomicInteger(0);

    /**
     * Not thread-safe; meant to be called from one thread.
     */
    public static BackgroundMapGenerator get() {
        if (instance == null) {
            instance = new BackgroundMapGenerator();
        }
        return instance;
    }

    /**
     * Idempotent: a second start while running does nothing.
     */
    public synchronized void start() {
        if (running) return;
        running = true;
        
        // Use N-1 worker threads, at least 2
        final int workerCount = Math.max(2, Runtime.getRuntime().availableProcessors() - 1);
        // One executor runs both the scanning loop and the region tasks, so the scan itself takes
        // one worker.
        executor = Executors.newFixedThreadPool(workerCount, new ThreadFactory() {
            private int count = 1;
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "Map-Background-Worker-" + count++);
                // One step below normal priority, clamped so it never drops below MIN_PRIORITY.
                t.setPriority(Math.max(Thread.MIN_PRIORITY, Thread.NORM_PRIORITY - 1));
                // Daemon threads do not keep the JVM alive on game exit.
                t.setDaemon(true);
                return t;
            }
        });
        // The scan loop runs on a pool thread and blocks it until running becomes false.
        CompletableFuture.runAsync(this::runGeneration, executor);
        LogUtil.info("[BackgroundGenerator] Started background map generation task with {} worker threads", workerCount);
    }

    /**
     * shutdownNow interrupts workers; the sleeps in the loop then break out. The queued tasks it
     * drops are run here, where they return at once, so the scan's join on them returns.
     */
    public synchronized void stop() {
        if (!running) return;
        running = false;
        if (executor != null) {
            executor.shutdownNow().forEach(Runnable::run);
            executor = null;
        }
        LogUtil.info("[BackgroundGenerator] Stopped background map generation task. Total generated: " + generatedCount.get());
        // Reset so the next start counts from zero.
        generatedCount.set(0);
    }

    /**
     * Repeats: wait for a world, generate the missing regions near the player, sleep, repeat.
     */
    private void runGeneration() {
        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();

        while (running) {
            // While no world or player is loaded, polls every 3 seconds.
            if (mc.currentWorld == null || mc.thePlayer == null) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }

            try {
                World world = mc.currentWorld;
                int playerX = (int) mc.thePlayer.x;
                int playerZ = (int) mc.thePlayer.z;

                // Calculate starting region grid coordinates
                int startRX = playerX >> 9;
                // Shift by 9 divides by 512 and rounds toward negative infinity, e.g. x=-1 gives
                // region -1.
                int startRZ = playerZ >> 9;

                // Build list of all regions to generate, sorted by distance (center first)
                List<MPCoord> spiralCoords = new ArrayList<>();
                // A 13x13 square of regions (169) around the player's region.
                for (int dx = -RADIUS_REGIONS; dx <= RADIUS_REGIONS; dx++) {
                    for (int dz = -RADIUS_REGIONS; dz <= RADIUS_REGIONS; dz++) {
                        spiralCoords.add(MPCoord.from(startRX + dx, startRZ + dz));
                    }
                }
                // Sorted by squared distance so the nearest regions are generated first.
                spiralCoords.sort(Comparator.comparingInt(c -> {
                    int ddx = c.x - startRX;
                    int ddz = c.z - startRZ;
                    return ddx * ddx + ddz * ddz;
                }));

                List<CompletableFuture<Void>> regionTasks = new ArrayList<>();

                for (MPCoord regionCoord : spiralCoords) {
                    // Stops early if generation was stopped or the world unloaded or changed.
                    if (!running || mc.currentWorld != world) break;

                    // Skip if any layer file for this region already exists on disk
                    if (isAnyLayerFileExists(regionCoord)) {
                        // A region counts as done if any layer has a file, even when layer 3 has
                        // none.
                        continue;
                    }
                    
                    // Guards against stop() clearing the executor during the scan.
                    if (executor == null || executor.isShutdown()) break;

                    // Submit task to executor pool
                    CompletableFuture<Void> task = CompletableFuture.runAsync(() -> {
                        // Queued tasks that start after stop return without work.
                        if (!running) return;

                        // 1. A generator of the scanned world for this region alone, so none is shared
                        // between threads or kept past a change of world.
                        ChunkGenerator generator = world.getWorldType().createChunkGenerator(world);

                        // 2. Build virtual chunks using layer 3's builder
                        MPChunkBuilder builder = LayerRegistry.get(LayerRegistry.BACKGROUND_LAYER).builder;

                        // 3. Perform region generation
                        generateRegion(world, generator, builder, regionCoord);

                        // Logs the 1st, 11th, 21st and so on region.
                        int count = generatedCount.incrementAndGet();
                        if (count % 10 == 1) {
                            LogUtil.info("[BackgroundGenerator] Generated background region {} {} (Total: {})", regionCoord.x, regionCoord.z, count);
                        }
                    }, executor);

                    regionTasks.add(task);

                    // Wait for active tasks to complete in batches, preventing executor queue explosion
                    if (regionTasks.size() >= 8) {
                        // join rethrows task failures, which ends this pass via the catch below.
                        CompletableFuture.allOf(regionTasks.toArray(new CompletableFuture[0])).join();
                        regionTasks.clear();
                    }
                }

                // Wait for any remaining tasks in this iteration to finish
                if (!regionTasks.isEmpty()) {
                    CompletableFuture.allOf(regionTasks.toArray(new CompletableFuture[0])).join();
                    regionTasks.clear();
                }

            } catch (Exception e) {
                // Errors after stop() are expected from interruption and are not logged.
                if (running) {
                    LogUtil.error("Error in background generation: {}", e.getMessage());
                }
            }

            // Sleep 5 seconds before performing a location check scan again
            try {
                // Sleeps 5 seconds between scans, so regions appear as the player moves.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * Returns true if any layer map file already exists for this region, i.e. it has already been generated.
     */
    private boolean isAnyLayerFileExists(MPCoord coord) {
        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
        // Reports true when no world is loaded, so nothing is queued then.
        if (mc.currentWorld == null) return true;
        int dim = mc.currentWorld.dimension.id;
        boolean isMultiplayer = mc.isMultiplayerWorld();

        for (MPLayer layer : LayerRegistry.getLayers()) {
            // Singleplayer and multiplayer maps use separate storage paths.
            Path dir = MPPaths.getWorldMapStoragePath(layer.id, dim, !isMultiplayer);
            File file = dir.resolve("region_" + coord.x + "_" + coord.z + ".png").toFile();
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generates all 32x32 chunks within the region and saves them to the layer 3 region image.
     */
    private void generateRegion(World world, ChunkGenerator generator, MPChunkBuilder builder, MPCoord regionCoord) {
        // Build region buffer in memory
        MPRegionPixelData data = new MPRegionPixelData();

        // Starting chunk coordinates based on region grid position
        int startCX = regionCoord.x << 5;
        // Shift by 5 gives the first chunk of the region, e.g. region -1 starts at chunk -32.
        int startCZ = regionCoord.z << 5;

        // Iterate over 32x32 chunks inside this region
        for (int cx = 0; cx < 32; cx++) {
            for (int cz = 0; cz < 32; cz++) {
                // Abandons the region mid-way on stop, so a partial image is never saved.
                if (!running) return;

                int chunkX = startCX + cx;
                int chunkZ = startCZ + cz;

                try {
                    // 1. Generate block data chunk
                    Chunk chunk = generator.generate(chunkX, chunkZ);

                    // 2. Wrap the generated chunk for the builder
                    VirtualChunkWrapper wrapper = new VirtualChunkWrapper(chunk);

                    // 3. Build MP virtual chunk of targeted layer
                    MPChunk mpChunk = builder.build(MPCoord.from(chunkX, chunkZ), wrapper);

                    // 4. Render chunk directly into the region pixel buffer
                    ChunkRenderer.render(data, MPCoord.from(chunkX, chunkZ), mpChunk, false);

                } catch (Exception e) {
                    // Skip chunk silently on generation error
                }
            }
        }

        // Save directly on layer 3
        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
        // Paths follow the current world: a region of a world left meanwhile is not saved.
        if (mc.currentWorld != world) return;
        int dim = world.dimension.id;
        // Null-safe check; a null game instance is treated as singleplayer.
        boolean isMultiplayer = mc != null && mc.isMultiplayerWorld();
        Path dir = MPPaths.getWorldMapStoragePath(LayerRegistry.BACKGROUND_LAYER, dim, !isMultiplayer);
        File file = dir.resolve("region_" + regionCoord.x + "_" + regionCoord.z + ".png").toFile();

        // Save region file, blocking until written
        MPRegionStorage.get().saveRegionBlocking(regionCoord, data, file);
    }
}
