package ux.omni.vanillalib.api.core.component;

import java.util.Optional;
import java.util.Set;

/**
 * A map that associates {@link DataComponentType}s with their values.
 */
public interface DataComponentMap {
    /**
     * Gets the value of a component in this map.
     *
     * @param type The type of the component to get.
     * @param <T> The type of the component's value.
     * @return An Optional containing the component's value, or empty if not present.
     */
    <T> Optional<? extends T> get(DataComponentType<? extends T> type);

    /**
     * Gets the value of a component, or a default value if the component is not present.
     *
     * @param type The type of the component to get.
     * @param defaultValue The default value to return if the component is not present.
     * @param <T> The type of the component's value.
     * @return The component's value, or the default value if not present.
     */
    default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        // A value stored as null reads as absent here, so null is never returned when the map
        // holds null; the default comes back instead.
        Optional<? extends T> optional = get(type);
        return optional.isPresent() ? optional.get() : defaultValue;
    }

    /**
     * Checks if a component is present in this map.
     *
     * @param type The type of the component to check for.
     * @return true if the component is present, false otherwise.
     */
    boolean has(DataComponentType<?> type);

    /**
     * Returns a set of all component types present in this map.
     *
     * @return a set of all component types present in this map.
     */
    Set<DataComponentType<?>> keySet();

    /**
     * A builder for creating {@link DataComponentMap} instances.
     */
    public interface Builder {
        /**
         * Sets the value of a component.
         *
         * @param type The type of the component to set.
         * @param value The value to set for the component.
         * @param <T> The type of the component's value.
         * @return This builder instance for chaining.
         */
        <T> Builder set(DataComponentType<? super T> type, T value);

        /**
         * Builds the final {@link DataComponentMap} instance.
         *
         * @return A new {@link DataComponentMap} with the set components.
         */
        DataComponentMap build();
    }

    /**
     * Creates a new {@link Builder} for constructing a {@link DataComponentMap}.
     *
     * @return A new instance of {@link Builder}.
     */
    static Builder builder() {
        // Every builder from this interface produces a PatchedDataComponentMap, which copies its
        // entries when built.
        return new PatchedDataComponentMap.Builder();
    }
}
