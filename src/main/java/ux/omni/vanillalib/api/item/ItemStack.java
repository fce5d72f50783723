package ux.omni.vanillalib.api.item;

import java.util.Optional;

import ux.omni.vanillalib.api.core.component.DataComponentMap;
import ux.omni.vanillalib.api.core.component.DataComponentType;

/**
 * Wraps the internal stack; the component map is not set by the constructor.
 */
public class ItemStack {
    private final net.minecraft.core.item.ItemStack internal;
    private DataComponentMap components;

    public ItemStack(net.minecraft.core.item.ItemStack internal) {
        this.internal = internal;
    }

    /**
     * Falls back to the type's default value when the component is absent; if the map is null this
     * throws.
     */
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<? extends T> optional = components.get(type);
        return optional.isPresent() ? optional.get() : type.defaultValue();
    }

    public <T> void set(DataComponentType<? super T> type, T value) {

    }

    public net.minecraft.core.item.ItemStack getInternal() {
        return internal;
    }
}
