// Stand-in for the game's command library (written from the mods' callers): how an argument
// node reads its value from the command text.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;

public interface ArgumentType<T> {
    /** Reads the value at the reader's cursor and leaves the cursor just after it. */
    T parse(StringReader reader) throws CommandSyntaxException;

    /** By default: the examples that start with the partial word. */
    default Suggestions listSuggestions(SuggestionsBuilder builder) {
        for (String example : getExamples()) {
            if (example.startsWith(builder.getRemaining())) {
                builder.suggest(example);
            }
        }
        return builder.build();
    }

    default Collection<String> getExamples() {
        return List.of();
    }
}
