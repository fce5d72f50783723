/*
 * Holds a biome name with grass and foliage color integers in final fields set once by the
 * constructor.
 */
package ux.omni.mapa.core.data;

public final class MPBiome {
    public final int grassColor;
    public final int foliageColor;
    public final String name;

    public MPBiome(int grassColor, int foliageColor, String name) {
        this.grassColor = grassColor;
        this.foliageColor = foliageColor;
        this.name = name;
    }
}
