/*
 * Registers a client command that writes a given distance into the local player's reach-distance
 * attribute through VanillaAttributesAPI and confirms it in chat.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentTypeDouble;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.command.CommandSource;

import ux.omni.vanillalib.api.commands.VanillaCommands;
import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

public class TestReachCommand {
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(VanillaCommands.literal("reach")
                .then(VanillaCommands.argument("distance", ArgumentTypeDouble.doubleArg(0.0, 1024.0))
                .executes(context -> {
                    double distance = ArgumentTypeDouble.getDouble(context, "distance");
                    Minecraft mc = Minecraft.getMinecraft();
                    // With no player nothing is set and no message is sent, yet the command still
                    // returns 1.
                    if (mc.thePlayer != null) {
                        VanillaAttributesAPI.setValue(mc.thePlayer, Attributes.REACH_DISTANCE, distance);
                        
                        context.getSource().sendMessage("\u00a7a[VanillaLib]\u00a7r Client reach set to " + distance);
                    }
                    return 1;
                })));
    }
}
