package ux.omni.mapa.core.data;

/**
 * A snapshot of an entity for the map: block position, yaw in degrees, and how to draw it
 * (color -1 when the texture decides the icon; skinURL only for players the game has one for).
 */
public final class MPEntity {
    public final double x, y, z;
    public final float yaw;
    public final String name;
    public final int color;
    public final String texturePath;
    public final String skinURL;

    public MPEntity(double x, double y, double z, float yaw, String name, int color, String texturePath, String skinURL) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.name = name;
        this.color = color;
        this.texturePath = texturePath;
        this.skinURL = skinURL;
    }
}
