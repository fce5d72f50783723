// Stand-in for the game's client-side command source (written from the mods' callers): commands run
// as the local player and answer in the chat HUD.
package net.minecraft.client.net.command;

import java.text.MessageFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.CommandSource;

public class ClientCommandSource implements CommandSource {
    private Minecraft mc;

    public ClientCommandSource(Minecraft mc) {
        this.mc = mc;
    }

    @Override
    public void sendMessage(String message) {
        mc.hudIngame.addChatMessage(message);
    }

    /** A line said by a player. */
    public void sendMessage(Player player, String message) {
        mc.hudIngame.addChatMessage("<" + player.username + "> " + message);
    }

    @Override
    public void sendTranslatableMessage(String key, Object... args) {
        mc.hudIngame.addChatMessage(MessageFormat.format(I18n.getInstance().translateKey(key), args));
    }

    @Override
    public Player getSender() {
        return mc.thePlayer;
    }

    /** Cheats are on in a single-player world; a server decides for itself. */
    @Override
    public boolean hasAdmin() {
        return !mc.isMultiplayerWorld();
    }
}
