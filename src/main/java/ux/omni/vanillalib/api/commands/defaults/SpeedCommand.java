/*
 * Registers speed, a client command that writes a double between 0.0 and 10.0 into the local
 * player's movement speed attribute.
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
 * Command to adjust local player movement speed.
 */
public class SpeedCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // Input outside the range, such as 12, is refused by Brigadier's parsing, so the handler
        // never receives it.
        dispatcher.register(VanillaCommands.literal("speed")
                .then(VanillaCommands.argument("value", ArgumentTypeDouble.doubleArg(0.0, 10.0))
                        .executes(context -> {
                            double speedValue = ArgumentTypeDouble.getDouble(context, "value");
                            Minecraft mc = Minecraft.getMinecraft();
                            // With no local player, nothing changes and no reply is sent, but 1 is
                            // still returned.
                            if (mc.thePlayer != null) {
                                VanillaAttributesAPI.setValue(mc.thePlayer, Attributes.MOVEMENT_SPEED, speedValue);
                                context.getSource().sendMessage("§a[VanillaLib]§r Client speed set to " + speedValue);
                            }
                            return 1;
                        })));
    }
}
