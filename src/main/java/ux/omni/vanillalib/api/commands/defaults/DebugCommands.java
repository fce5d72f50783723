/*
 * Registers the vlib command with two subcommands. status reports whether the game is in a
 * multiplayer world, and check_reach prints the local player's reach distance attribute.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.command.CommandSource;

import ux.omni.vanillalib.api.commands.VanillaCommands;
import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

public class DebugCommands {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // vlib has no executes of its own, so running it bare fails in Brigadier and only the two
        // subcommands do any work.
        dispatcher.register(VanillaCommands.literal("vlib")
                .then(VanillaCommands.literal("status")
                        .executes(context -> {
                            context.getSource().sendMessage("§b[VanillaLib]§r Status: ACTIVE");
                            context.getSource().sendMessage("§b[VanillaLib]§r Remote Server: " +
                                    (Minecraft.getMinecraft().isMultiplayerWorld() ? "YES" : "NO"));
                            return 1;
                        }))
                .then(VanillaCommands.literal("check_reach")
                        .executes(context -> {
                            context.getSource().sendMessage("§b[VanillaLib]§r Checking reach...");
                            Minecraft mc = Minecraft.getMinecraft();
                            // Without a local player, only the "Checking reach" line is shown, yet
                            // the result is still 1.
                            if (mc.thePlayer != null) {
                                context.getSource().sendMessage("§b[VanillaLib]§r Reach: " +
                                        VanillaAttributesAPI.getValue(mc.thePlayer, Attributes.REACH_DISTANCE));
                            }
                            return 1;
                        })));
    }
}
