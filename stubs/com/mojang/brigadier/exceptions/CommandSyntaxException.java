// Stand-in for the game's command library (written from the mods' callers): a command line
// that does not parse or cannot run, with where in the input it went wrong.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        super(message);
        this.input = null;
        this.cursor = -1;
    }

    /** Remembers the reader's text and cursor, shown in {@link #getMessage()}. */
    public CommandSyntaxException(String message, StringReader reader) {
        super(message);
        this.input = reader.getString();
        this.cursor = reader.getCursor();
    }

    /** E.g. "Double must not be less than 0.0, found -1.0 at position 6: reach <--[HERE]". */
    @Override
    public String getMessage() {
        if (input == null) {
            return super.getMessage();
        }
        int from = Math.max(0, cursor - 10);
        return super.getMessage() + " at position " + cursor + ": " + (from > 0 ? "..." : "")
                + input.substring(from, Math.min(cursor, input.length())) + "<--[HERE]";
    }
}
