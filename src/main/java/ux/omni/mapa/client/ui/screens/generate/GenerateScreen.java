/*
 * Shows a progress screen while map background images are generated for the 17 by 17 block of
 * regions around the player. The constructor sorts those regions nearest first. A dispatcher task
 * then sends each region without a saved image to a fixed thread pool, in groups of eight. Each
 * worker renders its region's 1024 chunks and saves the image. Workers share the progress counter,
 * the cancel and finish flags and the last region started: tick recentres the map view on that
 * region and opens the map screen once the finish flag is set, while cancel or close stops the
 * pool.
 */
package ux.omni.mapa.client.ui.screens.generate;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.Chunk;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

import ux.omni.mapa.client.MPClient;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.platform.NAPainter;
import ux.omni.mapa.client.ui.elements.UIElementButton;
import ux.omni.mapa.client.ui.elements.UIScaleInfo;
import ux.omni.mapa.client.ui.elements.UIScreen;
import ux.omni.mapa.client.ui.screens.map.MapConfig;
import ux.omni.mapa.client.ui.screens.map.MapScreen;
import ux.omni.mapa.client.ui.screens.map.MapStageRegions;
import ux.omni.mapa.client.ui.screens.map.MapViewport;
import ux.omni.mapa.client.ui.themes.UITheme;
import ux.omni.mapa.core.LayerRegistry;
import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.chunk.ChunkRenderer;
import ux.omni.mapa.core.chunk.MPChunkBuilder;
import ux.omni.mapa.core.chunk.VirtualChunkWrapper;
import ux.omni.mapa.core.data.MPChunk;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPRegionPixelData;
import ux.omni.mapa.core.storage.MPRegionStorage;

public class GenerateScreen extends UIScreen {

    /**
     * Regions finished or skipped so far; workers and the dispatcher increment it while render
     * reads it from the client thread.
     */
    private final AtomicInteger current = new AtomicInteger(0);
    /**
     * Total shown on the bar: it stays 1 when no world is loaded, otherwise it is 289 (17 times
     * 17).
     */
    private int max = 1;

    /**
     * Regions on each side of the player's region, giving a square of 2 * 8 + 1 = 17 regions per
     * side.
     */
    private static final int SEED_RADIUS = 8;

    private final MapViewport viewport = new MapViewport();
    private final MapStageRegions regionPainter = new MapStageRegions();

    private ExecutorService workerPool;

    /**
     * Each worker thread creates its own generator the first time it runs a region and reuses it
     * afterwards, so no generator is used by two threads.
     */
    private final ThreadLocal<ChunkGenerator> threadLocalGenerator = new ThreadLocal<>();

    private final AtomicBoolean isFinished = new AtomicBoolean(false);
    private final AtomicBoolean isCancelled = new AtomicBoolean(false);

    /**
     * Written by a worker as it starts a region and read by tick on the client thread, hence
     * volatile.
     */
    private volatile MPCoord lastActiveCoord = MPCoord.from(0, 0);

    public GenerateScreen(UIScreen parent) {
        super(parent);

        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
        // With no world loaded nothing is queued, the pool stays null and the screen shows 0 / 1.
        if (mc.currentWorld == null) return;

        World world = mc.currentWorld;

        int playerX = mc.thePlayer != null ? (int)mc.thePlayer.x : 0;
        int playerZ = mc.thePlayer != null ? (int)mc.thePlayer.z : 0;

        // A region spans 512 blocks, so shifting right by 9 floors a block coordinate to its
        // region: x = 1000 gives region 1 and x = -1 gives region -1.
        int startRX = playerX >> 9;
        int startRZ = playerZ >> 9;

        List<MPCoord> coords = new ArrayList<>();
        for (int x = -SEED_RADIUS; x <= SEED_RADIUS; x++) {
            for (int z = -SEED_RADIUS; z <= SEED_RADIUS; z++) {
                coords.add(MPCoord.from(startRX + x, startRZ + z));
            }
        }
        // Orders regions by squared distance from the player's region so the nearest are queued
        // first; List.sort is stable, so ties such as the four neighbours at distance 1 keep their
        // loop order.
        coords.sort(Comparator.comparingInt(c -> {
            int dx = c.x - startRX;
            int dz = c.z - startRZ;
            return (dx * dx) + (dz * dz);
        }));

        this.max = coords.size();

        // Leaves one core to the client but keeps at least two threads, because the dispatcher
        // occupies one of them: 8 cores give 7 threads, 6 free for regions.
        int workerThreads = Math.max(2, Runtime.getRuntime().availableProcessors() - 1);
        workerPool = Executors.newFixedThreadPool(workerThreads, new ThreadFactory() {
            private int count = 1;
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "GenerateScreen-Worker-" + count++);
                // Workers run one step below normal priority and as daemons, so they never keep
                // the JVM from exiting.
                t.setPriority(Math.max(Thread.MIN_PRIORITY, Thread.NORM_PRIORITY - 1));
                t.setDaemon(true);
                return t;
            }
        });

        // The dispatcher runs on the same pool, walks the sorted list, counts regions that already
        // have an image as done and submits the rest.
        CompletableFuture.runAsync(() -> {
            List<CompletableFuture<Void>> runningTasks = new ArrayList<>();

            for (MPCoord coord : coords) {
                if (isCancelled.get()) break;

                if (!isBackgroundExists(coord)) {
                    CompletableFuture<Void> task = CompletableFuture.runAsync(() -> {
                        // Tasks still queued when cancel is set return here without touching the
                        // counter.
                        if (isCancelled.get()) return;

                        this.lastActiveCoord = coord;
                        ChunkGenerator gen = threadLocalGenerator.get();
                        if (gen == null) {
                            gen = world.getWorldType().createChunkGenerator(world);
                            threadLocalGenerator.set(gen);
                        }
                        generateSeedRegion(world, gen, coord);
                        current.incrementAndGet();
                    }, workerPool);

                    runningTasks.add(task);

                    // Wait for each batch of 8 regions before queueing more
                    if (runningTasks.size() >= 8) {
                        // The join blocks the dispatcher's pool thread, so at most eight regions
                        // are in flight and each group finishes before the next, farther group
                        // starts.
                        CompletableFuture.allOf(runningTasks.toArray(new CompletableFuture[0])).join();
                        runningTasks.clear();
                    }
                } else {
                    current.incrementAndGet();
                }
            }

            if (!runningTasks.isEmpty()) {
                CompletableFuture.allOf(runningTasks.toArray(new CompletableFuture[0])).join();
                runningTasks.clear();
            }

            // A cancelled run never sets the flag, so tick does not open the map screen after a
            // cancel.
            if (!isCancelled.get()) isFinished.set(true);
        }, workerPool);
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        viewport.initViewport(0, 0, width, height);
        // Starts fully zoomed out at 0.005 so as many regions as possible fit on screen.
        viewport.setZoom(MapConfig.MIN_ZOOM);

        // Button id 200, 100 by 20 pixels, centred horizontally 30 pixels above the bottom edge.
        UIElementButton cancelButton = new UIElementButton(200, width / 2 - 50, height - 30, 100, 20,
                I18n.getInstance().translateKey("mapa.ui.cancel"));
        cancelButton.setHandler(btn -> cancelAndExit());
        addButton(cancelButton);
    }

    private void cancelAndExit() {
        isCancelled.set(true);
        // shutdownNow interrupts the workers; the queued tasks it drops are run here, where they
        // return at once on the cancel, so their futures complete and the dispatcher's join returns.
        if (workerPool != null) workerPool.shutdownNow().forEach(Runnable::run);
        MPClient.get().getPlatform().screen.openNacScreen(parent);
    }

    @Override
    public void onClose() {
        super.onClose();
        isCancelled.set(true);
        // Same stop as cancelAndExit, but without opening another screen.
        if (workerPool != null) workerPool.shutdownNow().forEach(Runnable::run);
    }

    @Override
    public void tick() {
        super.tick();
        if (lastActiveCoord != null) {
            // Centre of the region in block units: region 2 spans blocks 1024 to 1535, so its
            // centre is 2 * 512 + 256 = 1280.
            viewport.centerOn(lastActiveCoord.x * 512.0F + 256.0F,
                    lastActiveCoord.z * 512.0F + 256.0F);
        }

        if (isFinished.get()) {
            if (workerPool != null) workerPool.shutdown();
            MPClient.get().getPlatform().screen.openNacScreen(new MapScreen(null));
        }
    }

    private boolean isBackgroundExists(MPCoord coord) {
        ClientWorldAccess access = ClientWorldAccess.get();
        // Without world info every region counts as already present, so nothing is generated and
        // the count runs straight to the total.
        if (access == null || access.getWorldInfo() == null) return true;

        int dim = access.getWorldInfo().getDimensionId();
        boolean isSingle = !access.getWorldInfo().isMultiplayer();
        Path dir = MPPaths.getWorldMapStoragePath(LayerRegistry.BACKGROUND_LAYER, dim, isSingle);
        // Uses the same file name and layer folder that generateSeedRegion writes, so a region
        // saved in an earlier run is skipped.
        return dir.resolve("region_" + coord.x + "_" + coord.z + ".png").toFile().exists();
    }

    private void generateSeedRegion(World world, ChunkGenerator generator, MPCoord regionCoord) {
        if (generator == null || isCancelled.get()) return;

        MPRegionPixelData data = new MPRegionPixelData();
        MPChunkBuilder builder = LayerRegistry.get(LayerRegistry.BACKGROUND_LAYER).builder;

        // A region holds 32 by 32 chunks, so shifting left by 5 gives its first chunk: region -1
        // covers chunks -32 to -1.
        int startCX = regionCoord.x << 5;
        int startCZ = regionCoord.z << 5;

        for (int cx = 0; cx < 32; cx++) {
            for (int cz = 0; cz < 32; cz++) {
                // Checked before each chunk, so a cancel takes effect within one chunk rather than
                // after the whole region.
                if (isCancelled.get()) return;
                int chunkX = startCX + cx;
                int chunkZ = startCZ + cz;

                try {
                    Chunk chunk = generator.generate(chunkX, chunkZ);
                    VirtualChunkWrapper wrapper = new VirtualChunkWrapper(chunk);
                    MPChunk mpChunk = builder.build(MPCoord.from(chunkX, chunkZ), wrapper);
                    ChunkRenderer.render(data, MPCoord.from(chunkX, chunkZ), mpChunk, false);
                } catch (Exception ignored) { }
            }
        }

        // A region cut short by cancel is not saved, so no partial image is written and the next
        // run generates it again.
        if (isCancelled.get()) return;

        Minecraft mc = (Minecraft) FabricLoader.getInstance().getGameInstance();
        int dim = world.dimension.id;
        // A missing game instance is treated as a single-player world.
        boolean isSingle = mc == null || !mc.isMultiplayerWorld();
        Path dir = MPPaths.getWorldMapStoragePath(LayerRegistry.BACKGROUND_LAYER, dim, isSingle);
        File file = dir.resolve("region_" + regionCoord.x + "_" + regionCoord.z + ".png").toFile();

        MPRegionStorage.get().saveRegionBlocking(regionCoord, data, file);
    }

    @Override
    public void render(int mouseX, int mouseY, float delta, UIScaleInfo scaleInfo) {
        NAPainter p = MPClient.get().getPlatform().painter;
        p.drawRect(0, 0, width, height, UITheme.PANEL_BG);

        viewport.begin(scaleInfo);
        regionPainter.draw(viewport.getContext(), viewport.computeVisibleRegions(), 0);
        viewport.end();

        // Clamped so the bar never overfills; for example 145 of 289 gives about 0.50, a 100-pixel
        // fill of the 200-pixel bar.
        int curVal = Math.min(current.get(), max);
        float percent = max > 0 ? (float) curVal / max : 0;

        p.drawRect(width / 2 - 100, height - 70, width / 2 + 100, height - 50, 0xAA000000);
        p.drawRect(width / 2 - 100, height - 70, width / 2 - 100 + (int)(200 * percent), height - 50, 0xFF00AAFF);

        I18n i18n = I18n.getInstance();
        p.drawCenteredString(i18n.translateKey("mapa.ui.generate.title"), width / 2, height - 85, 0xFFFFFFFF);
        p.drawCenteredString(curVal + " / " + max, width / 2, height - 64, 0xFFFFFFFF);

        // Called last so the cancel button draws over the map and the bar.
        super.render(mouseX, mouseY, delta, scaleInfo);
    }
}
