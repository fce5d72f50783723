/*
 * Keeps two hash maps, id to value and value to id, which register fills together so lookups work
 * in both directions.
 */
package ux.omni.vanillalib.api.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import ux.omni.vanillalib.api.resources.Identifier;
import ux.omni.vanillalib.api.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
    private final Map<Identifier, T> storage = new HashMap<>();
    private final Map<T, Identifier> inverseStorage = new HashMap<>();
    private final Identifier registryId;

    public MappedRegistry(Identifier registryId) {
        this.registryId = registryId;
    }

    @Override
    public Identifier getKey(T value) {
        // Returns null for a value that was never registered, unlike get, which wraps a missing
        // result in an Optional.
        return inverseStorage.get(value);
    }

    @Override
    public Optional<T> get(Identifier id) {
        return Optional.ofNullable(storage.get(id));
    }

    @Override
    public Optional<T> get(ResourceKey<T> resourceKey) {
        return get(resourceKey.location());
    }

    @Override
    public T register(Identifier id, T value) {
        // Re-registering an id replaces its value, but the old value's reverse entry stays. A
        // value registered under two ids makes getKey return the later id.
        storage.put(id, value);
        inverseStorage.put(value, id);
        return value;
    }

    @Override
    public Set<Identifier> keySet() {
        // HashMap.keySet is a live view, so ids registered later show up in it.
        return storage.keySet();
    }
}
