package ux.omni.vanillalib.api.gui.components;

import java.util.UUID;

import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.entity.SkinAPI;
import ux.omni.vanillalib.api.gui.GuiGraphics;
import ux.omni.vanillalib.api.render.PlayerSkin;
import ux.omni.vanillalib.api.resources.Identifier;

/**
 * Widget for a player's skin: the front of the head, body, arms and legs, flat, standing on the
 * bottom centre of the widget.
 */
public class PlayerSkinWidget extends AbstractWidget {
    private final UUID playerUuid;
    private float rotationX = -5.0f;
    private float rotationY = 30.0f;

    /**
     * Starts at (0,0); the caller positions it.
     */
    public PlayerSkinWidget(int width, int height, UUID playerUuid) {
        super(0, 0, width, height, Component.empty());
        this.playerUuid = playerUuid;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        PlayerSkin skin = SkinAPI.getSkin(playerUuid);

        // Position the model at the bottom center of the widget
        graphics.pose().pushPose();
        // Example: x=10, width=60, y=20, height=100 moves the origin to (40, 120) at z 50.
        graphics.pose().translate(this.x + this.width / 2.0f, (float) this.y + this.height, 50.0f);
        graphics.pose().scale(30.0f, 30.0f, 30.0f);
        // One block is 16 skin pixels: from here on a unit is one skin pixel, the feet at 0 and
        // the top of the head at -32. The front faces come from the standard 64x64 layout.
        graphics.pose().scale(1 / 16.0f, 1 / 16.0f, 1 / 16.0f);
        Identifier texture = skin.texture();
        int arm = skin.modelType() == PlayerSkin.ModelType.SLIM ? 3 : 4;
        PlayerFaceExtractor.drawFace(graphics, texture, -4, -32, 8, true);
        graphics.blit(texture, -4, -24, 20, 20, 8, 12, 8, 12, 64, 64); // body
        graphics.blit(texture, -4 - arm, -24, 44, 20, arm, 12, arm, 12, 64, 64); // right arm
        graphics.blit(texture, 4, -24, 36, 52, arm, 12, arm, 12, 64, 64); // left arm
        graphics.blit(texture, -4, -12, 4, 20, 4, 12, 4, 12, 64, 64); // right leg
        graphics.blit(texture, 0, -12, 20, 52, 4, 12, 4, 12, 64, 64); // left leg
        // Paired with pushPose, so later drawing does not get this translate and scale.
        graphics.pose().popPose();
    }

}
