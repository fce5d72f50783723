// Stand-in for the game's ItemStack (written from the mods' callers): an item id; counts are taken
// and dropped.
package net.minecraft.core.item;

import net.minecraft.core.block.Block;

public class ItemStack {
    public int itemID;

    public ItemStack(Item item) {
        this.itemID = item.id;
    }

    public ItemStack(Block<?> block, int count) {
        this.itemID = block.id();
    }

    public Item getItem() {
        return Item.itemsList[itemID];
    }
}
