// Stand-in for the game's LightIndexHelper (written from the mods' callers): a light index is one
// byte, sky light in the high four bits and block light in the low four.
package net.minecraft.core.util.helper;

public class LightIndexHelper {
    public static byte toIndex(int skyLight, int blockLight) {
        return (byte) ((skyLight & 15) << 4 | (blockLight & 15));
    }

    public static int skyLightFromIndex(byte index) {
        return (index >> 4) & 15;
    }

    public static int blockLightFromIndex(byte index) {
        return index & 15;
    }

    public static byte setBlockLight(byte index, int blockLight) {
        return (byte) ((index & 0xF0) | (blockLight & 15));
    }
}
