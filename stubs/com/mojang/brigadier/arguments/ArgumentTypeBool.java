// Stand-in for the game's command library (written from the mods' callers): a true/false
// argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public class ArgumentTypeBool implements ArgumentType<Boolean> {
    public static ArgumentTypeBool bool() {
        return new ArgumentTypeBool();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(StringReader reader) throws CommandSyntaxException {
        return reader.readBoolean();
    }

    @Override
    public Collection<String> getExamples() {
        return List.of("true", "false");
    }
}
