/*
 * Replaces the multiplayer player's sendChatMessage entirely. Each line is recorded in send
 * history first, then either run locally as a VanillaLib client command or sent to the server as
 * an encrypted PacketMessage. Client command names are matched the same way as in single-player,
 * so those commands stay on the client.
 */
package ux.omni.vanillalib.mixin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.net.packet.PacketMessage;
import net.minecraft.core.util.helper.AES;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import ux.omni.vanillalib.VanillaLib;
import ux.omni.vanillalib.api.commands.VanillaCommands;

@Mixin(PlayerLocalMultiplayer.class)
public abstract class PlayerLocalMultiplayerMixin implements PlayerAccessor, PlayerLocalAccessor {

    /**
     * The client's packet handler, whose send queue carries outgoing packets to the server.
     */
    @Shadow
    public PacketHandlerClient sendQueue;

    /**
     * @reason Handle VanillaLib client-side commands
     */
    @Overwrite
    public void sendChatMessage(String s) {
        callAddToSendHistory(s);
        if (s.startsWith("/")) {
            String command = s.substring(1);
            String commandName = command.split(" ")[0];
            if (VanillaCommands.isClientCommand(commandName)) {
                ClientCommandSource commandSource = new ClientCommandSource(getMinecraftInstance());
                try {
                    VanillaLib.CLIENT_COMMAND_DISPATCHER.execute(command, commandSource);
                    VanillaLib.LOGGER.info("Executed VanillaLib client command from PlayerLocalMultiplayer: {}", s);
                } catch (CommandSyntaxException e) {
                    commandSource.sendTranslatableMessage("commands.generic.syntax", e.getMessage());
                    VanillaLib.LOGGER.warn("VanillaLib client command syntax error from PlayerLocalMultiplayer: {}", e.getMessage());
                } catch (Exception e) {
                    commandSource.sendTranslatableMessage("commands.generic.internal", e.getMessage());
                    VanillaLib.LOGGER.error("VanillaLib client command internal error from PlayerLocalMultiplayer: {}", e.getMessage(), e);
                }
                return;
            }
        }
        // Any line that is not a client command, including unknown slash commands, goes to the
        // server encrypted with the client key chain.
        sendQueue.addToSendQueue(new PacketMessage(s, AES.clientKeyChain));
    }
}
