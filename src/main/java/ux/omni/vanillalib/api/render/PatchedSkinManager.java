/*
 * A static skin cache keyed by UUID. The first request starts a download and stores its future,
 * and later requests get that same future. getSkinNow returns the skin only once the future has
 * finished, and null otherwise.
 */
package ux.omni.vanillalib.api.render;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public class PatchedSkinManager {

    private static final Map<UUID, CompletableFuture<PlayerSkin>> skinCache = new HashMap<>();

    public static CompletableFuture<PlayerSkin> getOrLoadSkin(UUID uuid) {
        return skinCache.computeIfAbsent(uuid, k -> SkinDownloader.downloadSkin(uuid));
    }

    public static PlayerSkin getSkinNow(UUID uuid) {
        CompletableFuture<PlayerSkin> future = skinCache.get(uuid);
        return (future != null && future.isDone()) ? future.getNow(null) : null;
    }
}
