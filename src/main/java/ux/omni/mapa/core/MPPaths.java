package ux.omni.mapa.core;

import java.nio.file.Path;
import java.util.function.Supplier;

/**
 * Where mapa keeps its files: everything under game dir / mapa. Each world has its own folder
 * (singleplayer and multiplayer apart), holding its waypoints and, per dimension and layer, the
 * region images.
 */
public final class MPPaths {
    private static Path root;
    private static volatile Supplier<String> worldName = () -> "world";

    private MPPaths() {}

    public static void init(Path gameDir) {
        root = gameDir.resolve("mapa");
    }

    /**
     * Set by the client: names the current world, asked on every path (from any thread).
     */
    public static void setWorldNameSource(Supplier<String> source) {
        worldName = source;
    }

    public static Path getSettingsFile() {
        return root.resolve("settings.properties");
    }

    public static Path getWorldPath(boolean singleplayer) {
        return root.resolve(singleplayer ? "singleplayer" : "multiplayer").resolve(worldName.get().replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    public static Path getWorldMapStoragePath(int layer, int dimension, boolean singleplayer) {
        return getWorldPath(singleplayer).resolve("dim" + dimension).resolve("layer" + layer);
    }
}
