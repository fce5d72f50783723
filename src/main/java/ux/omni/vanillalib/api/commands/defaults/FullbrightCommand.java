/*
 * Registers fullbright. Run bare, it toggles the local player's fullbright attribute; with a
 * boolean argument, it sets the attribute to that value. In both cases the stored value is exactly
 * 1.0 or 0.0.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentTypeBool;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.command.CommandSource;

import ux.omni.vanillalib.api.commands.VanillaCommands;
import ux.omni.vanillalib.api.entity.attributes.Attributes;
import ux.omni.vanillalib.api.entity.attributes.VanillaAttributesAPI;

public class FullbrightCommand {
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(VanillaCommands.literal("fullbright")
                .executes(context -> {
                    Minecraft mc = Minecraft.getMinecraft();
                    if (mc.thePlayer != null) {
                        // Any positive stored value counts as on. For example, a stored 0.5 reads
                        // as on, so the toggle writes 0.0.
                        boolean currentState = VanillaAttributesAPI.getValue(mc.thePlayer, Attributes.FULLBRIGHT) > 0;
                        boolean newState = !currentState;
                        VanillaAttributesAPI.setValue(mc.thePlayer, Attributes.FULLBRIGHT, newState ? 1.0 : 0.0);
                        context.getSource().sendMessage("§a[VanillaLib]§r Fullbright set to " + newState);
                        return 1;
                    }
                    // Only the bare form reports a missing player, and it returns 0 when that
                    // happens.
                    context.getSource().sendMessage("§c[VanillaLib]§r Fullbright command only works for local player.");
                    return 0;
                })
                .then(VanillaCommands.argument("state", ArgumentTypeBool.bool())
                        .executes(context -> {
                            // Brigadier's bool argument parses only true or false, so other words
                            // are rejected before this handler runs.
                            boolean state = ArgumentTypeBool.getBool(context, "state");
                            Minecraft mc = Minecraft.getMinecraft();
                            // The argument form does nothing without a player, sends no message
                            // and still returns 1.
                            if (mc.thePlayer != null) {
                                VanillaAttributesAPI.setValue(mc.thePlayer, Attributes.FULLBRIGHT, state ? 1.0 : 0.0);
                                context.getSource().sendMessage("§a[VanillaLib]§r Fullbright set to " + state);
                            }
                            return 1;
                        })));
    }
}
