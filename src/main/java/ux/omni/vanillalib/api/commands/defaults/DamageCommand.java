package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentTypeInteger;

import net.minecraft.core.net.command.CommandSource;
import net.minecraft.core.net.command.arguments.ArgumentTypeEntity;

import ux.omni.vanillalib.api.commands.VanillaCommands;

public class DamageCommand {
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // Not among the built-in commands in the VanillaCommands static block. Only sources with
        // hasAdmin() true can run it.
        dispatcher.register(VanillaCommands.literal("damage")
                .requires(source -> source.hasAdmin()) // Requires admin rights
                .then(VanillaCommands.argument("targets", ArgumentTypeEntity.entities())
                        .then(VanillaCommands.argument("amount", ArgumentTypeInteger.integer(0))
                                .executes(context -> {
                                    // Arguments are read but no damage is applied
                                    Object targets = context.getArgument("targets", Object.class);
                                    // The parser rejects amounts below 0.
                                    int amount = ArgumentTypeInteger.getInteger(context, "amount");
                                    CommandSource source = context.getSource();
                                    source.sendMessage("Damaging entities (Modern Command API)");
                                    return 1;
                                }))));
    }
}
