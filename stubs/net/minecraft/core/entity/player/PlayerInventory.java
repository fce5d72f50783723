// Stand-in for the game's player inventory (written from the mods' callers): a hotbar with a selected
// slot, and four armour slots indexed by HumanArmorShape.
package net.minecraft.core.entity.player;

import net.minecraft.core.item.ItemStack;

public class PlayerInventory {
    public final ItemStack[] hotbar = new ItemStack[9];
    public final ItemStack[] armorInventory = new ItemStack[4];
    public int currentItem;

    public ItemStack getCurrentItem() {
        return hotbar[currentItem];
    }

    public void setCurrentItem(ItemStack stack) {
        hotbar[currentItem] = stack;
    }
}
