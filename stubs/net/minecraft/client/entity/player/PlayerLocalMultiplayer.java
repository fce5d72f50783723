// Stand-in for the game's local player on a server (written from the mods' callers): what it says
// goes to the server through its packet handler.
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.net.packet.PacketMessage;
import net.minecraft.core.util.helper.AES;
import net.minecraft.core.world.World;

public class PlayerLocalMultiplayer extends PlayerLocal {
    public PacketHandlerClient sendQueue;

    public PlayerLocalMultiplayer(Minecraft mc, World world, String username, PacketHandlerClient sendQueue) {
        super(mc, world, username);
        this.sendQueue = sendQueue;
    }

    @Override
    public void sendChatMessage(String message) {
        addToSendHistory(message);
        sendQueue.addToSendQueue(new PacketMessage(message, AES.clientKeyChain));
    }
}
