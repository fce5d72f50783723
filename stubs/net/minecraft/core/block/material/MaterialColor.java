// Stand-in for the game's MaterialColor (written from the mods' callers): map colours by index.
package net.minecraft.core.block.material;

import net.minecraft.core.block.Block;

public class MaterialColor {
    private static final MaterialColor[] COLORS = new MaterialColor[16];

    public static final MaterialColor none = new MaterialColor(0, 0);
    public static final MaterialColor grass = new MaterialColor(1, 0x7FB238);
    public static final MaterialColor sand = new MaterialColor(2, 0xE3D9A0);
    public static final MaterialColor stone = new MaterialColor(3, 0x707070);
    public static final MaterialColor water = new MaterialColor(4, 0x3F5FE0);
    public static final MaterialColor snow = new MaterialColor(5, 0xFAFAFA);
    public static final MaterialColor dirt = new MaterialColor(6, 0x976D4D);
    public static final MaterialColor fire = new MaterialColor(7, 0xE04010);
    public static final MaterialColor wood = new MaterialColor(8, 0x8F7748);
    public static final MaterialColor glass = new MaterialColor(9, 0xC0D8E8);

    public final int id;
    private final int color;

    private MaterialColor(int id, int color) {
        this.id = id;
        this.color = color;
        COLORS[id] = this;
    }

    /** ARGB colour of an index: opaque for every colour but {@link #none}, which is transparent. */
    public static int getColorFromIndex(int index) {
        MaterialColor c = index >= 0 && index < COLORS.length ? COLORS[index] : null;
        return c == null || c == none ? 0 : 0xFF000000 | c.color;
    }

    /** The stand-in's blocks have one colour whatever their metadata. */
    public static int getColorIndexFromBlock(Block<?> block, int meta) {
        return block.getMaterialColor().id;
    }
}
