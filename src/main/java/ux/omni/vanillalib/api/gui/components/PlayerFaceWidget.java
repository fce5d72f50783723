package ux.omni.vanillalib.api.gui.components;

import java.util.UUID;

import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.entity.SkinAPI;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.resources.Identifier;

/**
 * Renders the face of a player's head.
 * Combines the head outer layer with the head inner layer.
 */
public class PlayerFaceWidget extends AbstractWidget {
    private final UUID playerUuid;

    /**
     * size is used for both width and height, and rendering uses width as the face size.
     */
    public PlayerFaceWidget(int x, int y, int size, UUID playerUuid) {
        super(x, y, size, size, Component.empty());
        this.playerUuid = playerUuid;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The skin is looked up by UUID on every frame.
        Identifier texture = SkinAPI.getSkin(playerUuid).texture();

        // 1. Draw Base Head Layer (Face Layout at pixel offset 8,8)
        // 2. Draw Outer Overlay Layer (Face Layout at pixel offset 40,8) at the same size

        PlayerFaceExtractor.drawFace(graphics, texture, x, y, width, true);
    }
}
