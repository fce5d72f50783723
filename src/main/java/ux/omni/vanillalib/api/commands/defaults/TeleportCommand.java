/*
 * Registers a client command that takes three doubles and, in a multiplayer world, packs them into
 * a custom payload packet queued to the server instead of moving the player locally. The player
 * moves only if the server handles the "VanillaLib:Teleport" channel. The command returns 1 once
 * the packet is queued and 0 with a red chat message in every refused or failed case.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentTypeDouble;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.core.net.command.CommandSource;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.net.packet.PacketCustomPayload;

import ux.omni.vanillalib.api.commands.VanillaCommands;

public class TeleportCommand {
    /**
     * The chain is literal, then x, then y, then z, and only the z node has an executor, so
     * Brigadier rejects input that stops before all three coordinates.
     */
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // the last letter of the command name is a Cyrillic es, not a Latin c
        dispatcher.register(VanillaCommands.literal("tp\u0441")
                .then(VanillaCommands.argument("x", ArgumentTypeDouble.doubleArg())
                .then(VanillaCommands.argument("y", ArgumentTypeDouble.doubleArg())
                .then(VanillaCommands.argument("z", ArgumentTypeDouble.doubleArg())
                .executes(context -> {
                    double x = ArgumentTypeDouble.getDouble(context, "x");
                    double y = ArgumentTypeDouble.getDouble(context, "y");
                    double z = ArgumentTypeDouble.getDouble(context, "z");
                    
                    Minecraft mc = Minecraft.getMinecraft();
                    // A null player has no connection to send through, and in singleplayer the
                    // request is refused with the message in the else branch.
                    if (mc.thePlayer != null && mc.isMultiplayerWorld()) {
                        // Only a PlayerLocalMultiplayer exposes sendQueue; any other player type
                        // falls through to the message below.
                        if (mc.thePlayer instanceof PlayerLocalMultiplayer player) {
                            try {
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                DataOutputStream dos = new DataOutputStream(bos);
                                // The payload is 24 bytes: three big-endian IEEE 754 doubles in x,
                                // y, z order, so the receiver must read them in that order. For
                                // example, (1.5, 64, -3) becomes three 8-byte values.
                                dos.writeDouble(x);
                                dos.writeDouble(y);
                                dos.writeDouble(z);
                                // Closing flushes the DataOutputStream into bos, so toByteArray
                                // sees all 24 bytes.
                                dos.close();
                                
                                PacketCustomPayload packet = new PacketCustomPayload("VanillaLib:Teleport", bos.toByteArray());
                                player.sendQueue.addToSendQueue(packet);

                                // Success here means only that the packet was queued, not that the
                                // server moved the player.
                                context.getSource().sendMessage("\u00a7a[VanillaLib]\u00a7r Teleport request sent to server: " + x + ", " + y + ", " + z);
                                return 1;
                            } catch (IOException e) {
                                context.getSource().sendMessage(TextFormatting.RED + "[VanillaLib] Error sending teleport request.");
                                e.printStackTrace();
                                return 0;
                            }
                        }
                        context.getSource().sendMessage(TextFormatting.RED + "[VanillaLib] Teleport command only works for multiplayer players.");
                        return 0;
                    } else {
                        context.getSource().sendMessage(TextFormatting.RED + "[VanillaLib] Teleport command only works in multiplayer.");
                        return 0;
                    }
                })))));
    }
}
