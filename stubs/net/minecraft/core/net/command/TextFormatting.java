// Stand-in for the game's TextFormatting (written from the mods' callers): colour codes, written as
// the section sign and a code letter.
package net.minecraft.core.net.command;

public final class TextFormatting {
    public static final TextFormatting RED = new TextFormatting('c');
    public static final TextFormatting YELLOW = new TextFormatting('e');

    private final char code;

    private TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** The plain colours. */
    public static final class Base {
        public static final TextFormatting GRAY = new TextFormatting('7');
        public static final TextFormatting RED = TextFormatting.RED;
    }
}
