/*
 * Registers the client command break_speed. Its one required double argument is written to the
 * local player's block break speed attribute.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentTypeDouble;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.command.CommandSource;

import ux.omni.vanillalib.api.commands.VanillaCommands;
import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

/**
 * Command to set local player block breaking speed.
 */
public class BlockBreakSpeedCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // Brigadier rejects values outside 0.0 to 100.0 while parsing, before executes runs, so
        // speedValue is always in that range.
        dispatcher.register(VanillaCommands.literal("break_speed")
                .then(VanillaCommands.argument("value", ArgumentTypeDouble.doubleArg(0.0, 100.0))
                        .executes(context -> {
                            double speedValue = ArgumentTypeDouble.getDouble(context, "value");
                            Minecraft mc = Minecraft.getMinecraft();
                            // When there is no local player, nothing is set and no message is
                            // sent, yet the command still returns 1 as success.
                            if (mc.thePlayer != null) {
                                VanillaAttributesAPI.setValue(mc.thePlayer, Attributes.BLOCK_BREAK_SPEED, speedValue);
                                context.getSource().sendMessage("§a[VanillaLib]§r Block break speed set to " + speedValue);
                            }
                            return 1;
                        })));
    }
}
