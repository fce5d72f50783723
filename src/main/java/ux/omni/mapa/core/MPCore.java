package ux.omni.mapa.core;

import java.nio.file.Path;

import ux.omni.mapa.client.BTAClientPlatform;
import ux.omni.mapa.client.MPClient;

/**
 * The map's core: knows the game directory and runs the client session once it is started.
 */
public final class MPCore {
    private static MPClientSession session;

    private MPCore() {}

    public static void init(Path gameDir) {
        MPPaths.init(gameDir);
    }

    public static void startClient(BTAClientPlatform platform) {
        session = new MPClient(platform);
    }

    /** True once the client session is started. */
    public static boolean isInitialized() {
        return session != null;
    }

    /**
     * Called once per game tick.
     */
    public static void tick() {
        if (session != null) session.tick();
    }
}
