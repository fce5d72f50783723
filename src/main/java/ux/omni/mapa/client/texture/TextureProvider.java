package ux.omni.mapa.client.texture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.render.texture.TextureBuffered;

import org.lwjgl.opengl.GL11;

import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.ui.screens.map.MapConfig;
import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.storage.MPRegionStorage;

/**
 * Region images of the current world as GL textures, by file: loaded on first request (at most
 * LOADS_PER_WINDOW per 50 ms, so opening a large map does not stall a frame), reloaded after the
 * file is saved again. Call on the render thread.
 */
public final class TextureProvider {
    private static final int LOADS_PER_WINDOW = 4;

    /** Texture name by file; -1 for a file that did not exist when asked. */
    private static final Map<File, Integer> TEXTURES = new HashMap<>();
    /**
     * Concurrent because the save listener may run off the render thread.
     */
    private static final Set<File> CHANGED = ConcurrentHashMap.newKeySet();
    private static long windowStart;
    private static int loadsInWindow;

    static {
        // Registered once, when the class loads.
        MPRegionStorage.get().addSaveListener(CHANGED::add);
    }

    private TextureProvider() {}

    /** The texture of a region of a layer, -1 when it has no image (yet). */
    public static int getTexture(MPCoord coord, int layer) {
        ClientWorldAccess.WorldInfo info = ClientWorldAccess.get().getWorldInfo();
        if (info == null) return -1;
        File file = MPPaths.getWorldMapStoragePath(layer, info.getDimensionId(), !info.isMultiplayer())
                .resolve("region_" + coord.x + "_" + coord.z + ".png").toFile();
        Integer known = TEXTURES.get(file);
        // Cache hit. A cached -1 also counts, so a missing file is not checked again every frame.
        if (known != null && !CHANGED.contains(file)) return known;

        long now = System.nanoTime();
        // Starts a new 50 ms window.
        if (now - windowStart > 50_000_000L) {
            windowStart = now;
            loadsInWindow = 0;
        }
        // Over budget: returns the previous texture (even a stale one) or -1. The file is retried
        // on a later call.
        if (loadsInWindow >= LOADS_PER_WINDOW) return known == null ? -1 : known;
        loadsInWindow++;
        // Removed before reading, so a save made during the read marks the file again.
        CHANGED.remove(file);
        // Frees the old GL texture before it is replaced.
        if (known != null && known != -1) GL11.glDeleteTextures(known);
        // When full, every texture is dropped; visible regions then reload within the budget.
        if (TEXTURES.size() >= maxTextures()) clear();

        int id = -1;
        try {
            BufferedImage image = file.isFile() ? ImageIO.read(file) : null;
            if (image != null) id = new TextureBuffered(image).id();
        } catch (IOException ignored) {
            // Unreadable (e.g. being replaced): stays -1 until the next save.
        }
        // -1 is cached as well, until the file's next save marks it changed.
        TEXTURES.put(file, id);
        return id;
    }

    /**
     * Room for all one frame draws at the smallest zoom: both layers of every region a turned
     * full-screen canvas shows (its half diagonal each way, as MapViewport counts them).
     */
    private static int maxTextures() {
        ScaledResolution res = Minecraft.getMinecraft().resolution;
        double diagonal = Math.hypot(res.getScaledWidthScreenCoords(), res.getScaledHeightScreenCoords());
        // The scaled diagonal divided by zoom gives map units; dividing by 8 gives blocks, and by
        // 512 gives regions. Adding 2 covers part regions at both edges. For example, a 480 x 270
        // screen at zoom 0.125 gives 1 + 2 = 3.
        int regions = (int) (diagonal / MapConfig.MIN_ZOOM / 8 / 512) + 2;
        // Two layers per region, so 3 regions a side gives 18 textures.
        return 2 * regions * regions;
    }

    private static void clear() {
        for (int id : TEXTURES.values()) if (id != -1) GL11.glDeleteTextures(id);
        TEXTURES.clear();
    }
}
