// Stand-in for the game's ItemStack (written from the mods' callers): an item id and a count.
package net.minecraft.core.item;

import net.minecraft.core.block.Block;

public class ItemStack {
    public int itemID;
    public int stackSize;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.itemID = item.id;
        this.stackSize = count;
    }

    public ItemStack(Block<?> block, int count) {
        this.itemID = block.id();
        this.stackSize = count;
    }

    public Item getItem() {
        return Item.itemsList[itemID];
    }
}
