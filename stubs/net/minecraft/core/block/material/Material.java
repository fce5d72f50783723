// Stand-in for the game's Material (written from the mods' callers): liquid or not, blocks motion or
// not, and the map colour of blocks made of it.
package net.minecraft.core.block.material;

public class Material {
    public static final Material stone = new Material(MaterialColor.stone, false, true);
    public static final Material dirt = new Material(MaterialColor.dirt, false, true);
    public static final Material grass = new Material(MaterialColor.grass, false, true);
    public static final Material sand = new Material(MaterialColor.sand, false, true);
    public static final Material glass = new Material(MaterialColor.glass, false, true);
    public static final Material wood = new Material(MaterialColor.wood, false, true);
    public static final Material water = new Material(MaterialColor.water, true, false);
    public static final Material lava = new Material(MaterialColor.fire, true, false);
    public static final Material topSnow = new Material(MaterialColor.snow, false, false);
    public static final Material fire = new Material(MaterialColor.fire, false, false);
    public static final Material decoration = new Material(MaterialColor.none, false, false);

    public final MaterialColor color;
    private final boolean liquid;
    private final boolean blocksMotion;

    public Material(MaterialColor color, boolean liquid, boolean blocksMotion) {
        this.color = color;
        this.liquid = liquid;
        this.blocksMotion = blocksMotion;
    }

    public boolean isLiquid() {
        return liquid;
    }

    public boolean blocksMotion() {
        return blocksMotion;
    }
}
