// Stand-in for the game's in-game HUD (written from the mods' callers): the chat lines, each printed
// as "chat: <line>" without colour codes, and the overlay that draws the latest ones.
package net.minecraft.client.gui.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class HudIngame {
    private final Minecraft mc;
    /** Every line added, with its colour codes. */
    public final List<String> chatLines = new ArrayList<>();

    public HudIngame(Minecraft mc) {
        this.mc = mc;
    }

    public void addChatMessage(String message) {
        chatLines.add(message);
        Minecraft.print("chat: " + message.replaceAll("\u00a7.", ""));
    }

    /** Draws the last ten chat lines above the bottom of the screen. */
    public void renderGameOverlay(float partialTicks, boolean screenOpen, int mouseX, int mouseY) {
        // Lines never fade here, unlike the game's chat while closed.
        int bottom = mc.resolution.getScaledHeightScreenCoords() - 40;
        int first = Math.max(0, chatLines.size() - 10);
        for (int i = first; i < chatLines.size(); i++) {
            mc.font.render(chatLines.get(i), 2, bottom - (chatLines.size() - i) * 9).call();
        }
    }
}
