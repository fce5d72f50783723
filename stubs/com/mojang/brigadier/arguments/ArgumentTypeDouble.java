// Stand-in for the game's command library (written from the mods' callers): a double argument,
// optionally limited to a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ArgumentTypeDouble implements ArgumentType<Double> {
    private final double min;
    private final double max;

    private ArgumentTypeDouble(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public static ArgumentTypeDouble doubleArg() {
        return doubleArg(-Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public static ArgumentTypeDouble doubleArg(double min, double max) {
        return new ArgumentTypeDouble(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    /**
     * Brigadier's double argument lists examples; this stub has none, so it suggests nothing.
     */
    @Override
    public Double parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double value = reader.readDouble();
        if (value < min || value > max) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Double must not be " + (value < min ? "less than " + min : "more than " + max) + ", found " + value, reader);
        }
        return value;
    }
}
