package ux.omni.mapa.core.data;

import java.io.File;

/**
 * A region image on disk: its region coordinate and its file (region_X_Z.png).
 */
public final class MPRegionFile {
    public final MPCoord coord;
    public final File file;

    public MPRegionFile(MPCoord coord, File file) {
        this.coord = coord;
        this.file = file;
    }
}
