/*
 * Sets up the client side of the map: three key bindings are registered when the class loads, then
 * setup wires the platform block and world services, starts the core on the game directory, loads
 * settings and starts background map generation. Separately, registerOptions adds the keybinds to
 * the Controls page and builds the mod's own options page once the game's items exist.
 */
package ux.omni.mapa.client;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.options.components.BooleanOptionComponent;
import net.minecraft.client.gui.options.components.FloatOptionComponent;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.ToggleableOptionComponent;
import net.minecraft.client.gui.options.data.OptionsPage;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.lwjgl.input.Keyboard;

import ux.omni.mapa.BTABlockAccess;
import ux.omni.mapa.client.platform.BlockAccess;
import ux.omni.mapa.client.platform.ClientWorldAccess;
import ux.omni.mapa.client.ui.screens.settings.Settings;
import ux.omni.mapa.core.MPCore;

/**
 * Client-side BTA entry point. Sets up all platform services and initializes
 * the core on the game directory.
 */
public class BTAClient {

    /**
     * Each binding is registered with the game settings as the class initializes; the defaults for
     * the three are the M, J and K keys.
     */
    public static final KeyBinding KEY_MAP = GameSettings.register(new KeyBinding("mapa.key.map")
            .setDefault(InputDevice.keyboard, Keyboard.KEY_M));

    public static final KeyBinding KEY_WAYPOINTS = GameSettings.register(new KeyBinding("mapa.key.waypoints")
            .setDefault(InputDevice.keyboard, Keyboard.KEY_J));

    public static final KeyBinding KEY_ADD_WAYPOINT = GameSettings.register(new KeyBinding("mapa.key.add_waypoint")
            .setDefault(InputDevice.keyboard, Keyboard.KEY_K));

    /**
     * Sets the platform services first, then initializes the core on the game directory and starts
     * the client platform, loads settings, and last starts the background generator, whose start
     * does nothing if it is already running.
     */
    public static void setup() {
        // Register BTA-specific platform implementations
        BlockAccess.set(new BTABlockAccess());
        ClientWorldAccess.set(new BTAClientWorldAccess());

        // Initialize core on game dir
        MPCore.init(FabricLoader.getInstance().getGameDir());
        MPCore.startClient(new BTAClientPlatform());

        // Load settings
        Settings.load();

        // Fills in the background layer around the player once a world is loaded
        BackgroundMapGenerator.get().start();
    }

    /**
     * Guards registerOptions so the pages are built at most once per run.
     */
    private static boolean optionsRegistered = false;

    /**
     * Synchronized together with the flag so two concurrent calls cannot both build the pages.
     */
    public static synchronized void registerOptions() {
        if (optionsRegistered) return;
        // Returns without setting the flag while the map item does not exist yet, since it
        // supplies the page's icon, so a later call can still register.
        if (Items.MAP == null) return; // Too early
        // The flag is set before any page is touched, so later calls return early even if building
        // throws.
        optionsRegistered = true;
        // Options pages are initialized before components are added to the Controls page or a new
        // page is registered.
        OptionsPages.init();

        // 1. Add Keybinds to Controls
        OptionsPages.CONTROLS.withComponent(new OptionsCategory("mapa.options.category.keybinds")
                .withComponent(new KeyBindingComponent(KEY_MAP))
                .withComponent(new KeyBindingComponent(KEY_WAYPOINTS))
                .withComponent(new KeyBindingComponent(KEY_ADD_WAYPOINT)));

        // 2. Add Mod Settings
        OptionsPages.register(new OptionsPage("mapa.options.title", new ItemStack(Items.MAP))
                .withComponent(new OptionsCategory("mapa.options.category.map")
                        .withComponent(new BooleanOptionComponent(Settings.OPTION_MAP_GRID, "mapa.ui.grid"))
                        .withComponent(new BooleanOptionComponent(Settings.OPTION_SHOW_SLIME_CHUNKS, "mapa.ui.slimes"))
                        .withComponent(new ToggleableOptionComponent(Settings.OPTION_MAP_RENDER_MODE, "mapa.ui.mode"))
                        .withComponent(new ToggleableOptionComponent(Settings.OPTION_MAP_ENTITY_DISPLAY, "mapa.ui.entities"))
                        .withComponent(new FloatOptionComponent(Settings.OPTION_DEFAULT_ZOOM, 0.1f, 2.0f, "mapa.ui.settings.zoom.default"))
                        .withComponent(new BooleanOptionComponent(Settings.OPTION_DEBUG_INFO, "mapa.option.debug_info")))
                .withComponent(new OptionsCategory("mapa.options.category.minimap")
                        .withComponent(new BooleanOptionComponent(Settings.OPTION_MINIMAP_ENABLED, "mapa.option.minimap_enabled"))
                        .withComponent(new BooleanOptionComponent(Settings.OPTION_MINIMAP_ROTATE, "mapa.option.minimap_rotate"))
                        .withComponent(new ToggleableOptionComponent(Settings.OPTION_MINIMAP_POSITION, "mapa.option.minimap_position"))
                        .withComponent(new ToggleableOptionComponent(Settings.OPTION_MINIMAP_RENDER_MODE, "mapa.ui.mode"))
                        .withComponent(new ToggleableOptionComponent(Settings.OPTION_MINIMAP_ENTITY_DISPLAY, "mapa.ui.entities"))
                        .withComponent(new FloatOptionComponent(Settings.OPTION_MINIMAP_ZOOM, 0.05f, 1.0f, "mapa.ui.settings.zoom.minimap"))
                        .withComponent(new FloatOptionComponent(Settings.OPTION_MINIMAP_SCALE, 0.2f, 2.0f, "mapa.ui.settings.scale.minimap")))
                // Keybinds are also listed on the mod's own page
                .withComponent(new OptionsCategory("mapa.options.category.keybinds")
                    .withComponent(new KeyBindingComponent(KEY_MAP))
                    .withComponent(new KeyBindingComponent(KEY_WAYPOINTS))
                    .withComponent(new KeyBindingComponent(KEY_ADD_WAYPOINT))
                )
                );
    }
}
