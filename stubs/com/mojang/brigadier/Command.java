// Stand-in for the game's command library (written from the mods' callers): what a node runs.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    /** Runs the command; the result is what {@link CommandDispatcher#execute} returns. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
