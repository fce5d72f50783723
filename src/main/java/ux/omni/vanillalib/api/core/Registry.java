package ux.omni.vanillalib.api.core;

import java.util.Optional;
import java.util.Set;

import ux.omni.vanillalib.api.resources.Identifier;
import ux.omni.vanillalib.api.resources.ResourceKey;

/**
 * Values of one kind looked up by identifier, and identifiers looked up by value.
 */
public interface Registry<T> {
    /**
     * Reverse lookup, from a value to the identifier it was registered under.
     */
    Identifier getKey(T value);

    Optional<T> get(Identifier id);

    Optional<T> get(ResourceKey<T> resourceKey);

    /**
     * Returns a T, so a registration can be written as a single expression.
     */
    T register(Identifier id, T value);

    Set<Identifier> keySet();
}
