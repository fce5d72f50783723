package ux.omni.vanillalib.api.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback called during registry initialization.
 * Use this to register custom items, blocks, attributes, etc.
 */
@FunctionalInterface
public interface RegistryRegistrationCallback {
    /**
     * Interface fields are implicitly public static final, so every caller shares this one list.
     */
    List<RegistryRegistrationCallback> LISTENERS = new ArrayList<>();

    /**
     * Called when the registries are being initialized.
     */
    void onRegister();

    static void register(RegistryRegistrationCallback callback) {
        LISTENERS.add(callback);
    }
    
    static void runAll() {
        // Callbacks run in the order they were registered. Adding a callback during this loop
        // throws ConcurrentModificationException, and calling runAll twice runs every callback
        // again.
        for (var listener : LISTENERS) {
            listener.onRegister();
        }
    }
}
