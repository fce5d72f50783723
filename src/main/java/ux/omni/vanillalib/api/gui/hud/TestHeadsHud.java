package ux.omni.vanillalib.api.gui.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.net.PlayerProfile;

import ux.omni.vanillalib.api.entity.SkinAPI;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.gui.components.PlayerFaceExtractor;
import ux.omni.vanillalib.api.render.PlayerSkin;

/**
 * Draws a red square and then a vertical column of player faces to its right.
 */
public class TestHeadsHud {
    public static void render(GuiGraphics graphics, float partialTicks) {
        Minecraft mc = Minecraft.getMinecraft();
        // Nothing is drawn until a world and a player both exist.
        if (mc.currentWorld == null || mc.thePlayer == null) return;

        // 1. Test simple rect
        graphics.fill(0, 0, 50, 50, 0xFFFF0000);

        int headSize = 16;
        int gap = 2;
        int startX = 50; // Starting to the right of the red square

        // 2. Collect the UUIDs of the server's players
        List<UUID> players = new ArrayList<>();
        // The player list comes only from the client packet handler in multiplayer; profiles
        // without a UUID are skipped.
        if (mc.isMultiplayerWorld() && mc.thePlayer instanceof PlayerLocalMultiplayer mp) {
            PacketHandlerClient net = mp.sendQueue;
            if (net != null && net.players != null) {
                for (PlayerProfile profile : net.players) {
                    if (profile.uuid != null) {
                        players.add(profile.uuid);
                    }
                }
            }
        }
        
        // Fallback to just local player if multiplayer list is empty or it's singleplayer
        if (players.isEmpty()) {
            players.add(mc.thePlayer.uuid);
        }

        // Calculate total height to center the list vertically
        int sh = mc.resolution.getScaledHeightScreenCoords();
        // Heads sit one below another with gaps only between them; for example, 3 heads take
        // 3*18-2 = 52 pixels.
        int totalH = players.size() * (headSize + gap) - gap;
        // If the list is taller than the screen, startY goes negative and the column runs off both
        // edges.
        int startY = (sh - totalH) / 2;

        for (int i = 0; i < players.size(); i++) {
            int currentY = startY + i * (headSize + gap);
            drawPlayerHead(graphics, players.get(i), startX, currentY, headSize);
        }
    }

    private static void drawPlayerHead(GuiGraphics graphics, UUID uuid, int x, int y, int size) {
        PlayerSkin skin = SkinAPI.getSkin(uuid);
        // A player whose skin or texture is not yet available leaves an empty slot, so the others
        // keep their positions.
        if (skin != null && skin.texture() != null) {
            // Render the player head using the extractor
            PlayerFaceExtractor.drawFace(graphics, skin.texture(), x, y, size, true);
        }
    }
}
