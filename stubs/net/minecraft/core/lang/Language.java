// Stand-in for the game's Language (written from the mods' callers): translation entries read from
// lang/<id>.lang in a zip (a resource pack), or the game's own /lang/<id>.lang on the class path.
package net.minecraft.core.lang;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Language {
    private final String id;
    protected Properties entries = new Properties();

    public Language(String id, String name, String region, List<String> credits, ZipFile zip) {
        this.id = id;
        ZipEntry entry = zip == null ? null : zip.getEntry("lang/" + id + ".lang");
        try {
            if (entry != null) load(zip.getInputStream(entry));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The directory is not read: nothing puts translations there. */
    public Language(String id, String name, String region, List<String> credits, File directory) {
        this.id = id;
        try {
            load(Language.class.getResourceAsStream("/lang/" + id + ".lang"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void load(InputStream in) throws IOException {
        try (in) {
            entries.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    public String getId() {
        return id;
    }
}
