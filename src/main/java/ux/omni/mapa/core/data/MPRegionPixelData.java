package ux.omni.mapa.core.data;

/**
 * One region's image: 512 x 512 ARGB pixels, row by row (index z * 512 + x); 0 is unexplored.
 */
public final class MPRegionPixelData {
    public static final int SIZE = 512;

    private final int[] pixels;

    public MPRegionPixelData() {
        this(new int[SIZE * SIZE]);
    }

    private MPRegionPixelData(int[] pixels) {
        this.pixels = pixels;
    }

    public int[] getPixels() {
        return pixels;
    }

    /**
     * A snapshot, so a save on another thread never sees pixels change under it.
     */
    public MPRegionPixelData copy() {
        return new MPRegionPixelData(pixels.clone());
    }
}
