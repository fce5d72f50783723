// Stand-in for the game's command library (written from the mods' callers): the outcome of
// parsing a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final Map<CommandNode<S>, CommandSyntaxException> exceptions;

    public ParseResults(CommandContext<S> context, StringReader reader, Map<CommandNode<S>, CommandSyntaxException> exceptions) {
        this.context = context;
        this.reader = reader;
        this.exceptions = exceptions;
    }

    /** The nodes and arguments parsed so far, with the command of the last node. */
    public CommandContext<S> getContext() {
        return context;
    }

    /** The whole input, with the cursor where parsing stopped. */
    public StringReader getReader() {
        return reader;
    }

    /** Why each child of the last parsed node failed to parse the next word (argument nodes only). */
    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() {
        return exceptions;
    }
}
