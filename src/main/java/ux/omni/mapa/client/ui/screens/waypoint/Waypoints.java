package ux.omni.mapa.client.ui.screens.waypoint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ux.omni.mapa.core.util.LogUtil;

/**
 * The current world's waypoints, kept in that world's file: one line each,
 * "x;y;z;color;icon;name" (the name last, so it may hold ';').
 */
public final class Waypoints {
    private static final List<Waypoint> LIST = new ArrayList<>();
    private static Path file;

    private Waypoints() {}

    public static List<Waypoint> getAll() {
        return LIST;
    }

    public static void add(Waypoint wp) {
        LIST.add(wp);
        save();
    }

    public static void remove(Waypoint wp) {
        LIST.remove(wp);
        save();
    }

    /**
     * Switches to the waypoints of the world whose file this is; a missing file means none.
     */
    public static void load(Path worldFile) {
        file = worldFile;
        LIST.clear();
        if (!Files.isRegularFile(file)) return;
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                String[] p = line.split(";", 6);
                if (p.length < 6) continue;
                try {
                    Waypoint wp = new Waypoint(p[5], Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), (int) Long.parseLong(p[3], 16));
                    wp.iconIndex = Integer.parseInt(p[4]);
                    LIST.add(wp);
                } catch (NumberFormatException e) {
                    // A line that cannot be read is skipped; the lines after it still count.
                    LogUtil.error("Skipping waypoint line in {}: {}", file, line);
                }
            }
        } catch (IOException e) {
            LogUtil.error("Cannot read waypoints {}: {}", file, e.toString());
        }
    }

    private static void save() {
        if (file == null) return;
        List<String> lines = new ArrayList<>();
        for (Waypoint wp : LIST) {
            lines.add(wp.x + ";" + wp.y + ";" + wp.z + ";" + Integer.toHexString(wp.color) + ";" + wp.iconIndex + ";" + wp.name);
        }
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.error("Cannot save waypoints {}: {}", file, e.toString());
        }
    }
}
