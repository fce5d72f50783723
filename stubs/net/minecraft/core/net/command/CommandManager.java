// Stand-in for the game's CommandManager (written from the mods' callers): the game's command
// dispatcher, filled with every command registered through registerCommand.
package net.minecraft.core.net.command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandManager {
    private static final List<Consumer<CommandDispatcher<CommandSource>>> COMMANDS = new ArrayList<>();

    private CommandDispatcher<CommandSource> DISPATCHER = new CommandDispatcher<>();

    /** Registers every command registered so far. */
    public CommandManager() {
        for (Consumer<CommandDispatcher<CommandSource>> command : COMMANDS) command.accept(DISPATCHER);
    }

    /** Adds a command to every CommandManager made from now on. */
    public static void registerCommand(Consumer<CommandDispatcher<CommandSource>> command) {
        COMMANDS.add(command);
    }

    public CommandDispatcher<CommandSource> getDispatcher() {
        return DISPATCHER;
    }

    /** Runs a command line (the slash is optional); errors go to the source in red and give 0. */
    public int execute(String input, CommandSource source) {
        try {
            return DISPATCHER.execute(input.startsWith("/") ? input.substring(1) : input, source);
        } catch (CommandSyntaxException e) {
            source.sendMessage(TextFormatting.RED + e.getMessage());
            return 0;
        }
    }
}
