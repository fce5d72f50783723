// Stand-in for the game's command library (written from the mods' callers): an int argument
// with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ArgumentTypeInteger implements ArgumentType<Integer> {
    private final int min;

    private ArgumentTypeInteger(int min) {
        this.min = min;
    }

    public static ArgumentTypeInteger integer(int min) {
        return new ArgumentTypeInteger(min);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    /**
     * Brigadier's version has examples; this one has none, so it suggests nothing.
     */
    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int value = reader.readInt();
        if (value < min) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + value, reader);
        }
        return value;
    }
}
