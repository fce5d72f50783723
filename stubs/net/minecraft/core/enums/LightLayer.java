// Stand-in for the game's LightLayer (written from the mods' callers).
package net.minecraft.core.enums;

public enum LightLayer {
    Sky, Block
}
