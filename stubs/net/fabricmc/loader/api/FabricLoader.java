// Stand-in for the mod loader's API (written from the mods' and the game stand-in's callers): the game
// folder, the running game, and the entrypoints every fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import net.fabricmc.loader.impl.launch.MixinClassLoader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Object gameInstance;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The folder named by the system property game.dir, else run/ in the working directory; created. */
    public Path getGameDir() {
        Path dir = Path.of(System.getProperty("game.dir", "run")).toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object getGameInstance() {
        return gameInstance;
    }

    /** Called by the game when it starts. */
    public void setGameInstance(Object game) {
        gameInstance = game;
    }

    /** New instances of the classes named under entrypoints.key */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        List<T> result = new ArrayList<>();
        try {
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                // A fabric.mod.json without this key throws here, while Fabric Loader skips it.
                // Entries must be plain class names.
                for (JsonElement name : MixinClassLoader.read(mod).getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                    result.add(type.cast(Class.forName(name.getAsString(), true, loader).getConstructor().newInstance()));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Entrypoint " + key + " failed", e);
        }
        return result;
    }
}
