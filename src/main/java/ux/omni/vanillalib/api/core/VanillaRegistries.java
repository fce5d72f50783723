/*
 * init runs every callback added to RegistryRegistrationCallback, in the order they were added.
 * forEachBlock and forEachItem walk the game's global block and item arrays, skip empty slots, and
 * pass each entry with an Identifier.
 */
package ux.omni.vanillalib.api.core;

import java.util.function.BiConsumer;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Item;

import ux.omni.vanillalib.api.resources.Identifier;

public class VanillaRegistries {
    /**
     * Entry point for registry initialization.
     */
    public static void init() {
        // run the registered registry callbacks
        RegistryRegistrationCallback.runAll();
    }

    public static void forEachBlock(BiConsumer<Identifier, Block<?>> action) {
        for (var block : Blocks.blocksList) {
            if (block != null) {
                // A block's whole namespaceId string goes to the one-argument Identifier.of, while
                // items below are given the "minecraft" namespace plus their getKey.
                action.accept(Identifier.of(block.namespaceId().toString()), block);
            }
        }
    }

    public static void forEachItem(BiConsumer<Identifier, Item> action) {
        for (var item : Item.itemsList) {
            if (item != null) {
                action.accept(Identifier.of("minecraft", item.getKey()), item);
            }
        }
    }
}
