/*
 * A per-instance skin lookup that never waits: get starts a download for a UUID it has not seen
 * and returns the default skin until that download finishes with a skin.
 */
package ux.omni.vanillalib.api.render;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import ux.omni.vanillalib.api.resources.Identifier;

public class PlayerSkinRenderCache {
    /**
     * This is returned for a null UUID, a download still pending, a failed download, or a download
     * that produced null.
     */
    private static final PlayerSkin DEFAULT_SKIN = new PlayerSkin(
            Identifier.of("minecraft", "mob/char.png"),
            PlayerSkin.ModelType.WIDE
    );

    private final Map<UUID, CompletableFuture<PlayerSkin>> cache = new HashMap<>();

    public PlayerSkinRenderCache() {}

    public PlayerSkin get(UUID uuid) {
        if (uuid == null) return DEFAULT_SKIN;

        // The future is kept even after a failure, so each UUID is downloaded at most once per
        // cache.
        CompletableFuture<PlayerSkin> future = cache.computeIfAbsent(uuid,
                k -> SkinDownloader.downloadSkin(uuid));

        if (future.isDone()) {
            try {
                // getNow throws when the future completed exceptionally, and the catch below turns
                // that into the default skin.
                PlayerSkin skin = future.getNow(DEFAULT_SKIN);
                return (skin != null) ? skin : DEFAULT_SKIN;
            } catch (Exception e) {
                return DEFAULT_SKIN;
            }
        }
        return DEFAULT_SKIN;
    }

    public boolean isLoaded(UUID uuid) {
        CompletableFuture<PlayerSkin> future = cache.get(uuid);
        // True only for a completed download that gave a skin; a failed one gives null.
        return future != null && future.isDone() && !future.isCompletedExceptionally() && future.join() != null;
    }
}
