// Stand-in for the game's IItemHolding (written from the mods' callers): an entity holding an item.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;

public interface IItemHolding {
    ItemStack getHeldItem();
}
