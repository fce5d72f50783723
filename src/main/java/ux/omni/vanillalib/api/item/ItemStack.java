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
     * Falls back to the type's default value when the component is absent or no map is set yet.
     */
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<? extends T> optional = components != null ? components.get(type) : Optional.empty();
        return optional.isPresent() ? optional.get() : type.defaultValue();
    }

    /**
     * The map is immutable, so a new one is built from the current entries plus this value.
     */
    public <T> void set(DataComponentType<? super T> type, T value) {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        if (components != null) {
            for (DataComponentType<?> key : components.keySet()) {
                builder.set((DataComponentType<Object>) key, components.get(key).orElse(null));
            }
        }
        components = builder.set(type, value).build();
    }

    public net.minecraft.core.item.ItemStack getInternal() {
        return internal;
    }
}
