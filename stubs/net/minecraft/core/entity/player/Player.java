// Stand-in for the game's Player (written from the mods' callers): a mob with a name, a profile UUID,
// its skin's URL, an inventory with armour and the history of lines it sent.
package net.minecraft.core.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class Player extends Mob {
    public String username = "Player";
    public UUID uuid;
    /** Where the player's skin is downloaded from, as the server names it; null for none. */
    public String skinURL;
    public final PlayerInventory inventory = new PlayerInventory();
    protected List<String> messageHistory = new ArrayList<>();

    public Player(World world) {
        super(world);
    }

    public ItemStack getItemInArmorSlot(HumanArmorShape shape) {
        return inventory.armorInventory[shape.ordinal()];
    }

    @Override
    public ItemStack getHeldItem() {
        return inventory.getCurrentItem();
    }

    /** The player's own tick, so hooks on it run for players only. */
    @Override
    public void tick() {
        super.tick();
    }
}
