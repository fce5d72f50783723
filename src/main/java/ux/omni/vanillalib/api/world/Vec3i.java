package ux.omni.vanillalib.api.world;

/**
 * Three integer coordinates; equal coordinates make equal vectors, so it works as a map key.
 */
public class Vec3i {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        // Mixes y, then z, then x with factor 31. For (1, 2, 3) this gives (2 * 31 + 3) * 31 + 1 =
        // 2016. Overflow only wraps.
        return (y * 31 + z) * 31 + x;
    }
}
