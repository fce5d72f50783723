/*
 * Chat screen that handles Enter itself: it sends the trimmed text and closes. A slash command
 * whose first word is a registered client command runs locally through VanillaLib's dispatcher.
 * Other commands go to the server as a message packet in multiplayer, or through the player's chat
 * in single player. Plain text goes through the player's chat.
 */
package ux.omni.vanillalib.api.gui.chat;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.core.net.packet.PacketMessage;

import org.lwjgl.input.Keyboard;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ux.omni.vanillalib.VanillaLib;
import ux.omni.vanillalib.api.commands.VanillaCommands;

public class VanillaChatScreen extends ScreenChat {
    private static final Logger LOGGER = LoggerFactory.getLogger("VanillaChatScreen");

    public VanillaChatScreen() {
        super("");
    }

    public VanillaChatScreen(String message) {
        super(message);
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // Enter closes the screen even when the text is blank and nothing is sent.
        if (eventKey == Keyboard.KEY_RETURN || eventKey == Keyboard.KEY_NUMPADENTER) {
            sendMessage();
            this.mc.displayScreen(null);
            return;
        }

        // Delegate to the original ScreenChat handler for all other keys (typing, backspace, arrows, etc.)
        super.keyPressed(eventCharacter, eventKey, mx, my);
    }

    public void sendMessage() {
        String text = this.getText().trim();
        if (text.isEmpty()) return;

        if (text.startsWith("/")) {
            String command = text.substring(1);
            // The command name is the text before the first space, so "/give x" gives "give".
            String name = command.split(" ")[0];
            if (VanillaCommands.isClientCommand(name)) {
                Minecraft mc = Minecraft.getMinecraft();
                // With no world loaded, the command is dropped with no message and no history
                // entry.
                if (mc.currentWorld != null) {
                    ClientCommandSource clientCommandSource = new ClientCommandSource(mc);
                    try {
                        // The dispatcher gets the text without its slash.
                        VanillaLib.CLIENT_COMMAND_DISPATCHER.execute(command, clientCommandSource);
                        LOGGER.info("Executed VanillaLib client command: {}", text);
                        // Only commands that succeed are added to the send history.
                        mc.thePlayer.addToSendHistory(text);
                    } catch (CommandSyntaxException e) {
                        // Failures reach the player as a translation key plus the exception
                        // message, and the screen still closes.
                        clientCommandSource.sendTranslatableMessage("commands.generic.syntax", e.getMessage());
                        LOGGER.warn("VanillaLib client command syntax error: {}", e.getMessage());
                    } catch (Exception e) {
                        clientCommandSource.sendTranslatableMessage("commands.generic.internal", e.getMessage());
                        LOGGER.error("VanillaLib client command internal error: {}", e.getMessage(), e);
                    }
                }
            } else if (this.mc.thePlayer instanceof PlayerLocalMultiplayer multiplayerPlayer) {
                multiplayerPlayer.sendQueue.addToSendQueue(new PacketMessage(text));
                LOGGER.info("Sent unencrypted server command: {}", text);
                this.mc.thePlayer.addToSendHistory(text);
            } else if (this.mc.thePlayer != null) {
                this.mc.thePlayer.sendChatMessage(text);
                LOGGER.info("Executed local command (single player): {}", text);
            }
        } else {
            this.mc.thePlayer.sendChatMessage(text);
            LOGGER.info("Sent chat message: {}", text);
        }
    }
}
