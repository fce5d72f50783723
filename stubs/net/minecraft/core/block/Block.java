// Stand-in for the game's Block (written from the mods' callers): an id, a material, the light it
// gives off, and a key; each block also has an item with the same id so stacks of it can be held.
// T stands for the block's logic type, which the stand-in's blocks do not have.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.MaterialColor;
import net.minecraft.core.item.Item;

public class Block<T> {
    private final int id;
    private final String name;
    private final Material material;
    /** Block light (0..15) the block gives off where it stands. */
    public final int emission;

    public Block(String name, int id, Material material, int emission) {
        this.id = id;
        this.name = name;
        this.material = material;
        this.emission = emission;
        Blocks.blocksList[id] = this;
        new Item("tile." + name, id);
    }

    public int id() {
        return id;
    }

    public String namespaceId() {
        return "minecraft:" + name;
    }

    public Material getMaterial() {
        return material;
    }

    public MaterialColor getMaterialColor() {
        return material.color;
    }

    public boolean solid() {
        return material.blocksMotion();
    }
}
