// Stand-in for the game's TileEntity (written from the mods' callers): only the type is used.
package net.minecraft.core.block.entity;

public class TileEntity {
}
