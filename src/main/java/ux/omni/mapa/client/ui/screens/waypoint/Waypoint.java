package ux.omni.mapa.client.ui.screens.waypoint;

/**
 * A named block position with an ARGB colour and an icon index (-1: a plain square).
 */
public class Waypoint {
    public final String name;
    public final int x, y, z;
    public final int color;
    public int iconIndex = -1;

    public Waypoint(String name, int x, int y, int z, int color) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
    }
}
