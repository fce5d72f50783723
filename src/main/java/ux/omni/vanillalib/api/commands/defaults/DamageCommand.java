/*
 * Registers the damage command for admins only. It takes an entity selector and an integer amount,
 * and hurts each selected entity by that amount.
 */
package ux.omni.vanillalib.api.commands.defaults;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentTypeInteger;

import java.util.List;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.net.command.CommandSource;
import net.minecraft.core.net.command.arguments.ArgumentTypeEntity;

import ux.omni.vanillalib.api.commands.VanillaCommands;

public class DamageCommand {
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // A source without admin rights can neither see nor run any part of this command tree.
        dispatcher.register(VanillaCommands.literal("damage")
                .requires(source -> source.hasAdmin()) // Requires admin rights
                .then(VanillaCommands.argument("targets", ArgumentTypeEntity.entities())
                        .then(VanillaCommands.argument("amount", ArgumentTypeInteger.integer(0))
                                .executes(context -> {
                                    // Each selected entity is hurt by the amount, with the
                                    // source's player as the attacker.
                                    List<Entity> targets = ArgumentTypeEntity.getEntities(context, "targets");
                                    // integer(0) sets only a minimum, so the amount is at least 0
                                    // and has no upper bound.
                                    int amount = ArgumentTypeInteger.getInteger(context, "amount");
                                    CommandSource source = context.getSource();
                                    for (Entity target : targets) {
                                        target.hurt(source.getSender(), amount);
                                    }
                                    // The count is the number the selector matched, even for
                                    // entities the hurt call had no effect on.
                                    source.sendMessage("Damaged " + targets.size() + " entities by " + amount);
                                    // The command's result is the number of targets, so a
                                    // selection that matches nothing returns 0.
                                    return targets.size();
                                }))));
    }
}
