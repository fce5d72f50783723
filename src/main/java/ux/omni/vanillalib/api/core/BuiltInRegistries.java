/*
 * Holds four shared registries, for attributes, items, blocks and custom stats. Each is a
 * MappedRegistry named under the "minecraft" namespace and created when the class first loads.
 */
package ux.omni.vanillalib.api.core;

import net.minecraft.core.block.Block;
import net.minecraft.core.item.Item;

import ux.omni.vanillalib.api.entity.attributes.Attribute;
import ux.omni.vanillalib.api.resources.Identifier;

public class BuiltInRegistries {
    public static final Registry<Attribute> ATTRIBUTE = new MappedRegistry<>(Identifier.of("minecraft", "attribute"));
    public static final Registry<Item> ITEM = new MappedRegistry<>(Identifier.of("minecraft", "item"));
    public static final Registry<Block> BLOCK = new MappedRegistry<>(Identifier.of("minecraft", "block"));
    public static final Registry<Identifier> CUSTOM_STAT = new MappedRegistry<>(Identifier.of("minecraft", "custom_stat"));
}
