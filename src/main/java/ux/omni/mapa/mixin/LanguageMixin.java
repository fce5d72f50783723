/*
 * Merges this mod's translations into each Language object the game builds. Both constructor
 * variants, the zip-file one and the directory one, call the same loader on return, so the mod's
 * keys are added after the language's own entries are loaded. The loader reads the first .lang
 * properties file it finds on the classpath for that language id and copies it into the shadowed
 * entries.
 */
package ux.omni.mapa.mixin;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipFile;

import net.minecraft.core.lang.Language;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Language.class, remap = false)
public abstract class LanguageMixin {
    @Shadow protected Properties entries;
    @Shadow public abstract String getId();

    @Inject(method = "<init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/util/List;Ljava/util/zip/ZipFile;)V", at = @At("RETURN"))
    private void injectTranslationsZip(String id, String name, String region, List credits, ZipFile zipFile, CallbackInfo ci) {
        loadModTranslations(id);
    }

    @Inject(method = "<init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/util/List;Ljava/io/File;)V", at = @At("RETURN"))
    private void injectTranslationsFile(String id, String name, String region, List credits, File directory, CallbackInfo ci) {
        loadModTranslations(id);
    }

    private void loadModTranslations(String langId) {
        // Candidate paths are tried in this order; for an id of en_US the first is
        // /assets/mapa/lang/en_US/en_US.lang.
        String[] paths = {
            "/assets/mapa/lang/" + langId + "/" + langId + ".lang",
            "/assets/mapa/lang/" + langId + ".lang",
            "/lang/mapa/" + langId + ".lang"
        };
        
        for (String path : paths) {
            // Any exception while opening or parsing a path is swallowed and the next path is
            // tried; if no path yields a file, the language is left unchanged.
            try (InputStream is = Language.class.getResourceAsStream(path)) {
                if (is != null) {
                    Properties props = new Properties();
                    props.load(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // putAll overwrites existing keys, so mod entries replace same-named game
                    // entries, and the return stops at the first file found even if later paths
                    // also exist.
                    entries.putAll(props);
                    return;
                }
            } catch (Exception ignored) {
            }
        }
    }
}
