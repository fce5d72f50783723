// Stand-in for the game's Item (written from the mods' callers): an id and a key. Blocks register an
// item under their own id, so a stack's itemID is the block id for blocks.
package net.minecraft.core.item;

public class Item {
    public static final Item[] itemsList = new Item[32768];

    public final int id;
    private final String key;

    public Item(String key, int id) {
        this.key = key;
        this.id = id;
        itemsList[id] = this;
    }

    public String getKey() {
        return key;
    }

    /** The block or item whose key ends with this name ("torch_coal", "map"), or null. */
    public static Item byName(String name) {
        for (Item item : itemsList) {
            if (item != null && (item.key.equals(name) || item.key.endsWith("." + name))) return item;
        }
        return null;
    }
}
