// Stand-in for the game's Dimension (written from the mods' callers): only its id.
package net.minecraft.core.world;

public class Dimension {
    public static final Dimension OVERWORLD = new Dimension(0);

    public final int id;

    public Dimension(int id) {
        this.id = id;
    }
}
