package ux.omni.vanillalib.api.core.component;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * A patched implementation of {@link DataComponentMap} that allows for the storage and retrieval
 * of data components.
 */
public class PatchedDataComponentMap implements DataComponentMap {
    /**
     * Read-only view of a private copy, so later changes to the builder's map do not leak into a
     * built map.
     */
    private final Map<DataComponentType<?>, Object> components;

    private PatchedDataComponentMap(Map<DataComponentType<?>, Object> components) {
        this.components = Collections.unmodifiableMap(new HashMap<>(components));
    }

    /**
     * Gets the value of a component in this map.
     *
     * @param type The type of the component to get.
     * @param <T> The type of the component's value.
     * @return An Optional containing the component's value, or empty if not present.
     */
    @Override
    public <T> Optional<T> get(DataComponentType<? extends T> type) {
        // Unchecked cast: the map does not check value types, so a wrong value stored through a
        // raw type fails only when the caller uses it. A null value gives an empty Optional even
        // though has() reports true.
        return Optional.ofNullable((T) components.get(type));
    }

    /**
     * Checks if a component is present in this map.
     *
     * @param type The type of the component to check for.
     * @return true if the component is present, false otherwise.
     */
    @Override
    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    /**
     * Returns a set of all component types present in this map.
     *
     * @return a set of all component types present in this map.
     */
    @Override
    public Set<DataComponentType<?>> keySet() {
        // The returned set is read-only; callers cannot remove components through it.
        return components.keySet();
    }

    /**
     * A builder for creating {@link PatchedDataComponentMap} instances.
     */
    public static class Builder implements DataComponentMap.Builder {
        /**
         * Setting the same type twice keeps the last value. The builder can be reused, and each
         * build() takes a snapshot.
         */
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();

        /**
         * Sets the value of a component.
         *
         * @param type The type of the component to set.
         * @param value The value to set for the component.
         * @param <T> The type of the component's value.
         * @return This builder instance for chaining.
         */
        @Override
        public <T> Builder set(DataComponentType<? super T> type, T value) {
            // Null values are accepted and stored; has() will then return true while get() returns
            // empty.
            components.put(type, value);
            return this;
        }

        /**
         * Builds the final {@link PatchedDataComponentMap} instance.
         *
         * @return A new {@link PatchedDataComponentMap} with the set components.
         */
        @Override
        public DataComponentMap build() {
            return new PatchedDataComponentMap(components);
        }
    }
}
