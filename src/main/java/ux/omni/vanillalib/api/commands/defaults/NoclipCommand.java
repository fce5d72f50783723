/*
 * Registers nc, which toggles or sets noclip through the IPlayerNoclip interface on the local
 * player rather than through an attribute. Both forms report an error and return 0 when the check
 * fails.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentTypeBool;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.net.command.CommandSource;

import ux.omni.vanillalib.api.commands.VanillaCommands;
import ux.omni.vanillalib.api.entity.player.IPlayerNoclip;

/**
 * Command to toggle noclip for the local player.
 */
public class NoclipCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(VanillaCommands.literal("nc")
                .executes(context -> {
                    Minecraft mc = Minecraft.getMinecraft();
                    PlayerLocal player = mc.thePlayer;
                    // instanceof is false for null, so this one check covers both a missing player
                    // and a player class that does not implement the interface.
                    if (player instanceof IPlayerNoclip) {
                        IPlayerNoclip noclipPlayer = (IPlayerNoclip) player;
                        // The new state is the opposite of the current one, so running nc
                        // repeatedly switches noclip on and off in turn.
                        boolean newState = !noclipPlayer.vanillalib$isNoclipEnabled();
                        noclipPlayer.vanillalib$setNoclipEnabled(newState);
                        context.getSource().sendMessage("§a[VanillaLib]§r Noclip set to " + newState);
                        return 1;
                    }
                    context.getSource().sendMessage("§c[VanillaLib]§r Noclip command only works for local player.");
                    return 0;
                })
                .then(VanillaCommands.argument("state", ArgumentTypeBool.bool())
                        .executes(context -> {
                            boolean state = ArgumentTypeBool.getBool(context, "state");
                            Minecraft mc = Minecraft.getMinecraft();
                            PlayerLocal player = mc.thePlayer;
                            // The explicit form sets the state directly without reading it, so
                            // running nc true twice leaves noclip on.
                            if (player instanceof IPlayerNoclip) {
                                ((IPlayerNoclip) player).vanillalib$setNoclipEnabled(state);
                                context.getSource().sendMessage("§a[VanillaLib]§r Noclip set to " + state);
                                return 1;
                            }
                            context.getSource().sendMessage("§c[VanillaLib]§r Noclip command only works for local player.");
                            return 0;
                        })));
    }
}
