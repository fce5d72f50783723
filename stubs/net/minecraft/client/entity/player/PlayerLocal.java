// Stand-in for the game's local player (written from the mods' callers): the player this client
// steers. In a single-player world a slash line runs as a command, anything else is said in chat.
package net.minecraft.client.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;

public class PlayerLocal extends Player {
    protected Minecraft mc;

    public PlayerLocal(Minecraft mc, World world, String username) {
        super(world);
        this.mc = mc;
        this.username = username;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
    }

    public void sendChatMessage(String message) {
        addToSendHistory(message);
        if (message.startsWith("/")) {
            mc.commandManager.execute(message, new ClientCommandSource(mc));
        } else {
            mc.hudIngame.addChatMessage("<" + username + "> " + message);
        }
    }

    public void addToSendHistory(String message) {
        messageHistory.add(message);
    }
}
