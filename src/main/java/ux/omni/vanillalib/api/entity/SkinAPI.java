package ux.omni.vanillalib.api.entity;

import java.util.UUID;

import net.minecraft.core.entity.player.Player;

import ux.omni.vanillalib.api.render.PlayerSkin;
import ux.omni.vanillalib.api.render.PlayerSkinRenderCache;

/**
 * API for managing and retrieving player skins.
 */
public class SkinAPI {
    /**
     * One cache is shared by every caller in the process.
     */
    private static final PlayerSkinRenderCache CACHE = new PlayerSkinRenderCache();

    /**
     * Gets the skin for a player.
     *
     * @param player The player to get the skin for.
     * @return The {@link PlayerSkin} instance for the player.
     */
    public static PlayerSkin getSkin(Player player) {
        // Throws NullPointerException if player is null; a null uuid is passed straight to the
        // cache, unlike hasCustomSkin.
        return CACHE.get(player.uuid);
    }

    /**
     * Gets the skin for a player by their UUID.
     *
     * @param uuid The UUID of the player.
     * @return The {@link PlayerSkin} instance for the player.
     */
    public static PlayerSkin getSkin(UUID uuid) {
        return CACHE.get(uuid);
    }

    /**
     * Checks if a player has a custom skin loaded.
     *
     * @param player The player to check.
     * @return true if the player has a custom skin, false otherwise.
     */
    public static boolean hasCustomSkin(Player player) {
        // A player with no uuid cannot have a cached skin, so the lookup is skipped.
        if (player.uuid == null)
            return false;
        return CACHE.isLoaded(player.uuid);
    }
}
