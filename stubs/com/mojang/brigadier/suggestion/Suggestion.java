// Stand-in for the game's command library (written from the mods' callers): one completion,
// the text that replaces a range of the command.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public record Suggestion(StringRange range, String text) {
    /** The same completion over a wider range of {@code command}. */
    Suggestion expand(String command, StringRange wider) {
        return new Suggestion(wider, command.substring(wider.start(), range.start()) + text + command.substring(range.end(), wider.end()));
    }
}
