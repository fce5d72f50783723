// Stand-in for the game's command library (written from the mods' callers): collects
// completions for the word that starts at {@code start} and runs to the end of {@code input}.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    /** The partial word typed so far. */
    public String getRemaining() {
        return input.substring(start);
    }

    /**
     * Unlike Brigadier, this also adds text equal to getRemaining().
     */
    public void suggest(String text) {
        result.add(new Suggestion(new StringRange(start, input.length()), text));
    }

    public Suggestions build() {
        return Suggestions.create(input, result);
    }
}
