/*
 * Declares what a host must supply for server-side use: the level name, region files looked up by
 * path or listed per dimension id, the region directory, the players in a dimension, and the chunk
 * at a coordinate.
 */
package ux.omni.mapa.server;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import ux.omni.mapa.core.chunk.ChunkWrapper;
import ux.omni.mapa.core.data.MPCoord;
import ux.omni.mapa.core.data.MPEntity;
import ux.omni.mapa.core.data.MPRegionFile;

public interface ServerPlatform {
    String getLevelName();
    MPRegionFile getRegionFile(File path);
    List<MPRegionFile> getRegionFiles(int dimensionId);
    Path getRegionDirectory(int dimensionId);
    List<MPEntity> getPlayers(int dimensionId);
    ChunkWrapper getChunk(int dimensionId, MPCoord coord);
}
