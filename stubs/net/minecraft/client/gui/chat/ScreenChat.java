// Stand-in for the game's chat screen (written from the mods' callers): typed characters build the
// message, Backspace removes one, Enter sends it through the local player and closes the screen,
// Escape closes it. Command completions follow the message.
package net.minecraft.client.gui.chat;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.text.ITextField;

import org.lwjgl.input.Keyboard;

public class ScreenChat extends Screen implements ITextField {
    public String message;
    public GuiElementChatSuggestions suggestions;

    public ScreenChat(String message) {
        this.message = message;
    }

    @Override
    public String getText() {
        return message;
    }

    @Override
    public void init() {
        suggestions = new GuiElementChatSuggestions(mc, this);
        suggestions.update();
    }

    @Override
    public void keyPressed(char c, int key, int mouseX, int mouseY) {
        if (key == Keyboard.KEY_RETURN || key == Keyboard.KEY_NUMPADENTER) {
            sendMessage();
        } else if (key == Keyboard.KEY_BACK) {
            if (!message.isEmpty()) message = message.substring(0, message.length() - 1);
        } else if (c >= ' ' && c != 127 && message.length() < 256) {
            message += c;
        } else {
            super.keyPressed(c, key, mouseX, mouseY);
            return;
        }
        suggestions.update();
    }

    /** Says the message (unless blank) and closes the screen. */
    public void sendMessage() {
        String s = message.trim();
        if (!s.isEmpty()) mc.thePlayer.sendChatMessage(s);
        mc.displayScreen(null);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        mc.font.render("> " + message, 4, height - 12).call();
        suggestions.render(4, height - 24);
    }
}
