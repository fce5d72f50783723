package ux.omni.mapa.core.storage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPRegionPixelData;
import ux.omni.mapa.core.util.LogUtil;

/**
 * Reads and writes region images as PNG. A save goes to a temporary file that is then moved over
 * the target, so a region file is never seen half written; listeners hear of each saved file.
 */
public final class MPRegionStorage {
    private static final MPRegionStorage INSTANCE = new MPRegionStorage();

    private final ExecutorService saver = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mapa-region-saver");
        t.setDaemon(true);
        return t;
    });
    private final List<Consumer<File>> listeners = new CopyOnWriteArrayList<>();

    public static MPRegionStorage get() {
        return INSTANCE;
    }

    public void addSaveListener(Consumer<File> listener) {
        listeners.add(listener);
    }

    /**
     * The region image in the file, or null when there is none or it cannot be read.
     */
    public MPRegionPixelData load(File file) {
        if (!file.isFile()) return null;
        try {
            BufferedImage img = ImageIO.read(file);
            if (img == null) return null;
            MPRegionPixelData data = new MPRegionPixelData();
            int w = Math.min(img.getWidth(), MPRegionPixelData.SIZE), h = Math.min(img.getHeight(), MPRegionPixelData.SIZE);
            img.getRGB(0, 0, w, h, data.getPixels(), 0, MPRegionPixelData.SIZE);
            return data;
        } catch (IOException e) {
            LogUtil.error("Cannot read region {}: {}", file, e.getMessage());
            return null;
        }
    }

    /**
     * Queues a save on the storage thread; the caller must not change the data afterwards.
     */
    public void saveRegion(MPCoord coord, MPRegionPixelData data, File file) {
        saver.execute(() -> saveRegionBlocking(coord, data, file));
    }

    public void saveRegionBlocking(MPCoord coord, MPRegionPixelData data, File file) {
        int size = MPRegionPixelData.SIZE;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, size, size, data.getPixels(), 0, size);
        File tmp = new File(file.getParentFile(), file.getName() + "." + Thread.currentThread().getId() + ".tmp");
        try {
            Files.createDirectories(file.getParentFile().toPath());
            ImageIO.write(img, "png", tmp);
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            tmp.delete();
            LogUtil.error("Cannot save region {}: {}", coord, e.getMessage());
            return;
        }
        for (Consumer<File> l : listeners) l.accept(file);
    }
}
