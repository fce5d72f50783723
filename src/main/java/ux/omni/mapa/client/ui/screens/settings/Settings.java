/*
 * Holds the map options as static Option objects and keeps them in a Properties file. load fills
 * the options from the file and records the result as the saved snapshot. update, run repeatedly,
 * builds a snapshot from the live values and writes the file only when it differs from the last
 * one. Only options listed in ALL take part, and both methods refresh showSlimeChunks from its
 * option.
 */
package ux.omni.mapa.client.ui.screens.settings;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.option.Option;

import ux.omni.mapa.core.MPPaths;
import ux.omni.mapa.core.util.LogUtil;

/**
 * The map's options (shown on the mapa options page), kept in the settings file under the game
 * directory: loaded at start, saved whenever one of them changes.
 */
public final class Settings {
    public enum EntityDisplayMode { Nothing, Player, All }

    /** Which layer a map shows; the ordinal is the layer id. */
    public enum RenderMode { Day, Night, Cave }

    public enum MinimapPosition { TopRight, TopLeft, BottomRight, BottomLeft }

    public static final Option<Boolean> OPTION_MAP_GRID = new Option<>("map_grid", false);
    public static final Option<Boolean> OPTION_SHOW_SLIME_CHUNKS = new Option<>("show_slime_chunks", false);
    public static final Option<RenderMode> OPTION_MAP_RENDER_MODE = new Option<>("map_render_mode", RenderMode.Day);
    public static final Option<EntityDisplayMode> OPTION_MAP_ENTITY_DISPLAY = new Option<>("map_entity_display", EntityDisplayMode.Player);
    public static final Option<Float> OPTION_DEFAULT_ZOOM = new Option<>("default_zoom", 0.5f);
    public static final Option<Boolean> OPTION_DEBUG_INFO = new Option<>("debug_info", false);
    public static final Option<Boolean> OPTION_MINIMAP_ENABLED = new Option<>("minimap_enabled", true);
    public static final Option<Boolean> OPTION_MINIMAP_ROTATE = new Option<>("minimap_rotate", false);
    public static final Option<MinimapPosition> OPTION_MINIMAP_POSITION = new Option<>("minimap_position", MinimapPosition.TopRight);
    public static final Option<RenderMode> OPTION_MINIMAP_RENDER_MODE = new Option<>("minimap_render_mode", RenderMode.Day);
    public static final Option<EntityDisplayMode> OPTION_MINIMAP_ENTITY_DISPLAY = new Option<>("minimap_entity_display", EntityDisplayMode.Player);
    public static final Option<Float> OPTION_MINIMAP_ZOOM = new Option<>("minimap_zoom", 0.25f);
    public static final Option<Float> OPTION_MINIMAP_SCALE = new Option<>("minimap_scale", 1.0f);

    /**
     * An option left out of this list is never read from or written to the file.
     */
    private static final List<Option<?>> ALL = List.of(OPTION_MAP_GRID, OPTION_SHOW_SLIME_CHUNKS, OPTION_MAP_RENDER_MODE,
            OPTION_MAP_ENTITY_DISPLAY, OPTION_DEFAULT_ZOOM, OPTION_DEBUG_INFO, OPTION_MINIMAP_ENABLED, OPTION_MINIMAP_ROTATE,
            OPTION_MINIMAP_POSITION, OPTION_MINIMAP_RENDER_MODE, OPTION_MINIMAP_ENTITY_DISPLAY, OPTION_MINIMAP_ZOOM, OPTION_MINIMAP_SCALE);

    /** Mirrors OPTION_SHOW_SLIME_CHUNKS for the slime stage. */
    public static boolean showSlimeChunks;
    /**
     * The last values loaded or written, in the same string form that current() produces; update
     * compares against it to skip writes when nothing changed.
     */
    private static Properties saved = new Properties();

    private Settings() {}

    /** Reads the settings file; options it lacks, or cannot parse, keep their values. */
    public static void load() {
        Path file = MPPaths.getSettingsFile();
        if (Files.isRegularFile(file)) {
            Properties props = new Properties();
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                props.load(in);
            } catch (IOException e) {
                // A read error is only logged. Whatever props already holds is still applied
                // below, and every other option keeps its value.
                LogUtil.error("Cannot read settings {}: {}", file, e.toString());
            }
            for (Option<?> option : ALL) {
                String text = props.getProperty(option.name);
                if (text != null) parseInto(option, text);
            }
        }
        // The snapshot is taken after parsing, so the first update writes nothing unless a value
        // changes, even when the file lacked some options.
        saved = current();
        showSlimeChunks = OPTION_SHOW_SLIME_CHUNKS.get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void parseInto(Option option, String text) {
        // The type of the current value picks the parser, so an option's default decides how its
        // text is read. Values of any other type are left unchanged.
        Object value = option.get();
        try {
            // Boolean.parseBoolean never throws: any text but "true", ignoring case, becomes
            // false. Float and enum parsing throw IllegalArgumentException subclasses, which are
            // caught below. Enum names must match exactly, so "cave" fails for Cave.
            if (value instanceof Boolean) option.set(Boolean.parseBoolean(text));
            else if (value instanceof Float) option.set(Float.parseFloat(text));
            else if (value instanceof Enum<?> e) option.set(Enum.valueOf(e.getDeclaringClass(), text));
        } catch (IllegalArgumentException ignored) {
            // An unreadable value keeps the default.
        }
    }

    private static Properties current() {
        Properties props = new Properties();
        // String.valueOf gives enum constant names and float text such as 0.25, the same forms
        // that parseInto reads back.
        for (Option<?> option : ALL) props.setProperty(option.name, String.valueOf(option.get()));
        return props;
    }

    /** Called each tick: follows the options and saves them when one has changed. */
    public static void update() {
        // The mirror is refreshed before the comparison, so it follows the option on every call,
        // whether or not a save happens.
        showSlimeChunks = OPTION_SHOW_SLIME_CHUNKS.get();
        Properties now = current();
        if (now.equals(saved)) return;
        // The snapshot is replaced before writing, so a failed write is logged once and not tried
        // again until some value changes.
        saved = now;
        Path file = MPPaths.getSettingsFile();
        try {
            // The mapa folder may not exist yet on the first save.
            Files.createDirectories(file.getParent());
            try (Writer out = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                now.store(out, "mapa settings");
            }
        } catch (IOException e) {
            LogUtil.error("Cannot save settings {}: {}", file, e.toString());
        }
    }
}
