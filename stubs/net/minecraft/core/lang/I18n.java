// Stand-in for the game's I18n (written from the mods' callers): translates keys through the
// current Language, which the game sets at start.
package net.minecraft.core.lang;

public class I18n {
    private static final I18n INSTANCE = new I18n();

    private Language language;

    public static I18n getInstance() {
        return INSTANCE;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    /** The current language's entry for a key, or the key itself when there is none. */
    public String translateKey(String key) {
        return language == null ? key : language.entries.getProperty(key, key);
    }
}
