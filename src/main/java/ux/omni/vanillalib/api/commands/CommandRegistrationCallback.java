/*
 * Single-method hook that adds command nodes to a Brigadier dispatcher, so it can be supplied as a
 * method reference.
 */
package ux.omni.vanillalib.api.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.core.net.command.CommandSource;

/**
 * Callback to register commands.
 */
@FunctionalInterface
public interface CommandRegistrationCallback {
    void register(CommandDispatcher<CommandSource> dispatcher);
}
