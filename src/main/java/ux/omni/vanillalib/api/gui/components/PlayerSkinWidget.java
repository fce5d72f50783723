package ux.omni.vanillalib.api.gui.components;

import java.util.UUID;

import ux.omni.vanillalib.api.chat.Component;
import ux.omni.vanillalib.api.entity.SkinAPI;
import ux.omni.vanillalib.api.gui.GuiGraphics;

/**
 * Widget for a player's skin model. Sets up the model transform; no model is drawn.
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
        SkinAPI.getSkin(playerUuid);

        // Position the model at the bottom center of the widget
        graphics.pose().pushPose();
        // Example: x=10, width=60, y=20, height=100 moves the origin to (40, 120) at z 50.
        graphics.pose().translate(this.x + this.width / 2.0f, (float) this.y + this.height, 50.0f);
        graphics.pose().scale(30.0f, 30.0f, 30.0f);
        // Paired with pushPose, so later drawing does not get this translate and scale.
        graphics.pose().popPose();
    }

}
