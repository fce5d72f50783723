package ux.omni.mapa.core.data;

import java.io.File;

/**
 * A region image on disk: its region coordinate and its file (region_X_Z.png).
 */
public record MPRegionFile(MPCoord coord, File file) {
}
