// Stand-in for the game's client (written from the mods' callers). main() opens a hidden GL window,
// runs the mods' entrypoints, starts a world with the local player, then reads console lines from
// stdin: after each line one tick and one frame. startForTest() and runConsoleLine() do the same for
// tests. Everything it reports (chat, screens, packets sent, light) is printed a line at a time.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Files;
import java.io.UncheckedIOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.entity.player.PlayerLocalMultiplayer;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.chat.ScreenChat;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.player.controller.PlayerController;
import net.minecraft.client.render.Camera;
import net.minecraft.client.render.EntityRendererDispatcher;
import net.minecraft.client.render.FogManager;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.FontRendererDefault;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShaderHelper;
import net.minecraft.core.MinecraftAccessor;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.lang.Language;
import net.minecraft.core.net.command.CommandManager;
import net.minecraft.core.util.helper.LightIndexHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

import turniplabs.halplibe.util.ClientStartEntrypoint;
import skinserver.ProfileServer;

/**
 * Unlike the game's client, which runs its own loop on a real timer, time here moves only when a
 * console line is run. Each line brings its ticks and frames, and every report goes through print
 * into the shared output list that runConsoleLine slices per call.
 */
public class Minecraft extends MinecraftAccessor {
    public static final long DEFAULT_SEED = 1234L;
    private static final String USAGE = "usage: text | @key NAME... | @type TEXT | @click X Y | @scroll N | @drag X1 Y1 X2 Y2"
            + " | @tick N | @walk N | @mine X Y Z | @player | @hold ITEM | @hurt N | @light X Y Z | @quit";
    private static final String NO_DISPLAY = "The game needs a display for its GL context: run it under xvfb-run.";
    private static Minecraft theMinecraft;
    /** Every line printed so far. */
    public static final List<String> output = new ArrayList<>();

    /**
     * Fixed at 854×480. The game's client updates its size when the window is resized; this one
     * never does, so screens and the scaled resolution always keep one size.
     */
    public final int displayWidth = 854, displayHeight = 480;
    public final ScaledResolution resolution = new ScaledResolution(displayWidth, displayHeight);
    public final Timer timer = new Timer();
    public final TextureManager textureManager = new TextureManager();
    public final FontRenderer font = new FontRendererDefault(Fonts.DEFAULT);
    public final HudIngame hudIngame = new HudIngame(this);
    public final FogManager fogManager = new FogManager(this);
    public final FogManager.FogState fogState = new FogManager.FogState();
    public final WorldRenderer renderGlobal = new WorldRenderer(this);
    public final PlayerController playerController = new PlayerController(this);
    public CommandManager commandManager;
    public World currentWorld;
    public PlayerLocal thePlayer;
    public Camera activeCamera;
    public Screen currentScreen;
    public int mouseX = resolution.getScaledWidthScreenCoords() / 2, mouseY = resolution.getScaledHeightScreenCoords() / 2;
    public boolean running = true;

    private Minecraft() {
        theMinecraft = this;
    }

    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    /** Prints a line of output and keeps it in {@link #output}. */
    public static synchronized void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    public static void main(String[] args) throws IOException {
        long seed = DEFAULT_SEED;
        boolean multiplayer = false;
        args = String.join(" ", args).trim().split("\\s+"); // exec:exec hands them on as one argument
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--seed")) seed = Long.parseLong(args[++i]);
            else if (args[i].equals("--multiplayer")) multiplayer = true;
        }
        if (!openWindow()) {
            System.err.println(NO_DISPLAY);
            System.exit(1);
        }
        Minecraft mc = start(seed, multiplayer);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (mc.running && (line = in.readLine()) != null) {
            if (!line.isBlank()) mc.runConsoleLine(line);
        }
        System.exit(0);
    }

    /** Boots the game once (as main does, without the console); each call then loads a fresh world. */
    public static synchronized Minecraft startForTest(long seed, boolean multiplayer) {
        if (theMinecraft == null) {
            if (!openWindow()) throw new IllegalStateException(NO_DISPLAY);
            return start(seed, multiplayer);
        }
        theMinecraft.loadWorld(seed, multiplayer);
        return theMinecraft;
    }

    private static Minecraft start(long seed, boolean multiplayer) {
        Minecraft mc = new Minecraft();
        FabricLoader loader = FabricLoader.getInstance();
        // Skins come from the loopback profile server stand-in (serving <game dir>/skins) unless a server is set.
        if (System.getProperty("vanillalib.skinServer") == null) {
            try {
                Path skins = Files.createDirectories(loader.getGameDir().resolve("skins"));
                System.setProperty("vanillalib.skinServer", new ProfileServer(skins, 0).profileUrl());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        loader.setGameInstance(mc);
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        loader.getEntrypoints("beforeClientStart", ClientStartEntrypoint.class).forEach(ClientStartEntrypoint::beforeClientStart);
        mc.startGame(seed, multiplayer);
        loader.getEntrypoints("afterClientStart", ClientStartEntrypoint.class).forEach(ClientStartEntrypoint::afterClientStart);
        return mc;
    }

    /** A hidden window whose GL context the renderer uses; false without a display. */
    private static boolean openWindow() {
        if (!GLFW.glfwInit()) return false;
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        long window = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0);
        if (window == 0) return false;
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        return true;
    }

    private void startGame(long seed, boolean multiplayer) {
        // Touching both registries builds every block and item.
        Blocks.getBlock(0);
        Items.MAP.getKey();
        commandManager = new CommandManager();
        OptionsPages.init();
        I18n.getInstance().setLanguage(new Language("en_US", "English", "US", List.of(),
                FabricLoader.getInstance().getGameDir().resolve("lang").toFile()));
        loadWorld(seed, multiplayer);
    }

    /** A new world from the seed, with the local player standing on the surface at spawn (0, 0). */
    public void loadWorld(long seed, boolean multiplayer) {
        displayScreen(null);
        currentWorld = new World(seed);
        thePlayer = multiplayer
                ? new PlayerLocalMultiplayer(this, currentWorld, "Player", new PacketHandlerClient())
                : new PlayerLocal(this, currentWorld, "Player");
        thePlayer.absMoveTo(0.5, currentWorld.getHeightValue(0, 0), 0.5, 0, 0);
        currentWorld.addEntity(thePlayer);
        activeCamera = new Camera(thePlayer);
    }

    public boolean isMultiplayerWorld() {
        return thePlayer instanceof PlayerLocalMultiplayer;
    }

    /** The connection to the server, null in a single-player world. */
    public PacketHandlerClient getSendQueue() {
        return thePlayer instanceof PlayerLocalMultiplayer mp ? mp.sendQueue : null;
    }

    /** Shows a screen (null for none), sized to the scaled resolution, after closing the old one. */
    public void displayScreen(Screen screen) {
        if (currentScreen == null && screen == null) return;
        if (currentScreen != null) currentScreen.onClose();
        currentScreen = screen;
        if (screen != null) {
            screen.mc = this;
            screen.width = resolution.getScaledWidthScreenCoords();
            screen.height = resolution.getScaledHeightScreenCoords();
            screen.init();
        }
        print("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    /** The world ticks, then this tick's key presses go to the open screen or the key bindings. */
    public void runTick() {
        currentWorld.tick();
        while (Keyboard.next()) {
            if (currentScreen != null) {
                currentScreen.keyPressed(Keyboard.getEventCharacter(), Keyboard.getEventKey(), mouseX, mouseY);
            } else {
                InputDevice.keyboard.eventKey = Keyboard.getEventKey();
                checkBoundInputs(InputDevice.keyboard);
                InputDevice.keyboard.eventKey = -1;
            }
        }
        Keyboard.releaseAll();
        if (currentScreen != null) currentScreen.tick();
    }

    /** The game's own key bindings; true when one took the input. */
    public boolean checkBoundInputs(InputDevice device) {
        // Only the chat key is answered here. The game's client also handles its other key
        // bindings, such as the inventory key, which this stub ignores.
        if (GameSettings.keyChat.isPressEvent(device)) {
            displayScreen(new ScreenChat(""));
            return true;
        }
        return false;
    }

    /** Clears to the fog colour, then the world, its players, the HUD and the open screen. */
    public void renderFrame() {
        // Partial ticks are fixed at 1.0, so entities and the camera are drawn at their current
        // tick positions. The game's client takes partial ticks from its timer and interpolates
        // between ticks.
        float partialTicks = timer.partialTicks = 1.0f;
        renderGlobal.updateRenderer();
        GLRenderer.fog = fogManager.setupFog(0, 128.0f, partialTicks, fogState); // view distance 128 blocks
        GL11.glClearColor(fogState.fogColor.x, fogState.fogColor.y, fogState.fogColor.z, 1.0f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        for (Shader shader : Shaders.ALL) {
            GLRenderer.setShader(shader);
            ShaderHelper.setUniforms(this, shader, partialTicks);
            GLRenderer.globalSetUniforms(shader);
        }
        EntityRendererDispatcher.instance.setView(activeCamera, partialTicks);
        for (Entity entity : currentWorld.getLoadedEntityList()) {
            EntityRendererDispatcher.instance.renderEntity(entity, partialTicks);
        }
        hudIngame.renderGameOverlay(partialTicks, currentScreen != null, mouseX, mouseY);
        if (currentScreen != null) currentScreen.render(mouseX, mouseY, partialTicks);
    }

    /** Runs one console line, then one tick and frame (N for @tick N); gives the lines it printed. */
    public List<String> runConsoleLine(String line) {
        int from = output.size();
        String[] w = line.trim().split("\\s+");
        int ticks = 1;
        try {
            if (!w[0].startsWith("@")) {
                if (currentScreen == null) Keyboard.press(Keyboard.KEY_T, 't');
                for (char c : line.toCharArray()) Keyboard.press(0, c);
                Keyboard.press(Keyboard.KEY_RETURN, '\r');
            } else if (w[0].equals("@key")) {
                for (int i = 1; i < w.length; i++) {
                    int key = Keyboard.getKeyIndex(w[i]);
                    if (key < 0) print("unknown key: " + w[i]);
                    else Keyboard.press(key, (char) 0);
                }
            } else if (w[0].equals("@type")) {
                for (char c : line.trim().substring(5).trim().toCharArray()) Keyboard.press(0, c);
            } else if (w[0].equals("@click") || w[0].equals("@scroll") || w[0].equals("@drag")) {
                mouse(w);
            } else if (w[0].equals("@tick")) {
                ticks = Integer.parseInt(w[1]);
            } else if (w[0].equals("@walk")) {
                ticks = Integer.parseInt(w[1]);
                thePlayer.moveForward = 1;
            } else if (w[0].equals("@mine")) {
                ticks = mine(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
            } else if (w[0].equals("@player")) {
                print(String.format("player %.2f %.2f %.2f health %d", thePlayer.x, thePlayer.y, thePlayer.z, thePlayer.getHealth()));
            } else if (w[0].equals("@hold")) {
                Item item = Item.byName(w[1]);
                if (item == null) print("unknown item: " + w[1]);
                else thePlayer.inventory.setCurrentItem(new ItemStack(item));
            } else if (w[0].equals("@hurt")) {
                thePlayer.hurt(null, Integer.parseInt(w[1]));
            } else if (w[0].equals("@light")) {
                int x = Integer.parseInt(w[1]), y = Integer.parseInt(w[2]), z = Integer.parseInt(w[3]);
                byte index = currentWorld.getLightIndex(new TilePos(x, y, z), 0);
                print("light " + x + " " + y + " " + z + ": sky " + LightIndexHelper.skyLightFromIndex(index)
                        + " block " + LightIndexHelper.blockLightFromIndex(index)
                        + String.format(" brightness %.2f", currentWorld.getLightBrightness(x, y, z)));
            } else if (w[0].equals("@quit")) {
                running = false;
                ticks = 0;
            } else {
                print(USAGE);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            print(USAGE);
        }
        for (int i = 0; i < ticks; i++) {
            runTick();
            renderFrame();
        }
        thePlayer.moveForward = 0;
        return new ArrayList<>(output.subList(from, output.size()));
    }

    /** @mine X Y Z: a block within reach of the eyes is hit once a tick until it breaks (200 at most). */
    private int mine(int x, int y, int z) {
        double dx = x + 0.5 - thePlayer.x, dy = y + 0.5 - thePlayer.y - 1.62, dz = z + 0.5 - thePlayer.z;
        if (Math.sqrt(dx * dx + dy * dy + dz * dz) > playerController.getBlockReachDistance()) {
            print("out of reach: " + x + " " + y + " " + z);
            return 1;
        }
        int hits = 0;
        while (currentWorld.getBlock(x, y, z) != null && hits < 200) {
            playerController.continueDestroyBlock(x, y, z, Side.TOP);
            runTick();
            renderFrame();
            hits++;
        }
        print((currentWorld.getBlock(x, y, z) == null ? "mined " : "not mined ") + x + " " + y + " " + z + " in " + hits + " ticks");
        return hits > 0 ? 0 : 1;
    }

    /** @click X Y, @scroll N (at the mouse) and @drag X1 Y1 X2 Y2 on the open screen, in GUI pixels. */
    private void mouse(String[] w) {
        Screen screen = currentScreen;
        if (screen == null) {
            print("no screen open");
        } else if (w[0].equals("@scroll")) {
            screen.mouseScrolled(mouseX, mouseY, Integer.parseInt(w[1]));
        } else {
            mouseX = Integer.parseInt(w[1]);
            mouseY = Integer.parseInt(w[2]);
            screen.mouseClicked(mouseX, mouseY, 0);
            if (w[0].equals("@drag")) {
                mouseX = Integer.parseInt(w[3]);
                mouseY = Integer.parseInt(w[4]);
                screen.mouseDragged(mouseX, mouseY, 0);
            }
            screen.mouseReleased(mouseX, mouseY, 0);
        }
    }
}
