// Stand-in for the game's player inventory (written from the mods' callers): the stack in the
// selected hotbar slot, and the armour worn, indexed by HumanArmorShape.
package net.minecraft.core.entity.player;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;

public class PlayerInventory {
    private ItemStack currentItem;
    public final ItemStack[] armorInventory = new ItemStack[HumanArmorShape.values().length];

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(ItemStack stack) {
        currentItem = stack;
    }
}
