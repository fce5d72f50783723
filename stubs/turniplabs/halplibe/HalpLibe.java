// Stand-in for the game's helper library (written from the mods' callers): mod registration.
package turniplabs.halplibe;

public final class HalpLibe {
    /** Registers a mod by id and gives the id back. */
    public static String registerMod(String modId, boolean client) {
        return modId;
    }
}
