// Stand-in for the game's command library (written from the mods' callers): completions that
// share one range of the command.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public record Suggestions(List<Suggestion> list) {
    /** All completions of {@code command} from several sources, widened to one range. */
    public static Suggestions merge(String command, Collection<Suggestions> input) {
        Set<Suggestion> all = new LinkedHashSet<>();
        input.forEach(suggestions -> all.addAll(suggestions.list()));
        return create(command, all);
    }

    /** Widens every suggestion to the range they span together; sorted by text, no repeats. */
    public static Suggestions create(String command, Collection<Suggestion> suggestions) {
        if (suggestions.isEmpty()) {
            return new Suggestions(List.of());
        }
        int start = suggestions.stream().mapToInt(s -> s.range().start()).min().getAsInt();
        int end = suggestions.stream().mapToInt(s -> s.range().end()).max().getAsInt();
        StringRange range = new StringRange(start, end);
        List<Suggestion> list = suggestions.stream().map(s -> s.expand(command, range)).distinct()
                .sorted(Comparator.comparing(Suggestion::text, String.CASE_INSENSITIVE_ORDER)).toList();
        return new Suggestions(list);
    }
}
