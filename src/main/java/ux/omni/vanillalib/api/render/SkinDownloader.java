/*
 * Fetches a player's profile JSON over HTTP on a task in CompletableFuture's default pool, decodes
 * the base64 texture property inside it, and reads the skin URL and arm model. It then registers a
 * TextureDownloaded for that URL under a per-UUID key in both the texture manager's texture map
 * and its downloaded-texture map. It completes with a PlayerSkin naming that texture, and any
 * failure completes the future with null instead of exceptionally.
 */
package ux.omni.vanillalib.api.render;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.TextureDownloaded;

import ux.omni.vanillalib.api.resources.Identifier;
import ux.omni.vanillalib.mixin.accessor.TextureManagerAccessor;

public class SkinDownloader {

    /**
     * The default profile URL; the system property vanillalib.skinServer, read on each download,
     * replaces it (for example with a local server's profile URL).
     */
    private static final String PROFILE_URL = "https://sessionserver.mojang.com/session/minecraft/profile/";

    public static CompletableFuture<PlayerSkin> downloadSkin(UUID uuid) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                // The UUID's dashes are stripped, so its 36-character form becomes 32 hex digits
                // appended to the profile URL.
                URL url = new URL(System.getProperty("vanillalib.skinServer", PROFILE_URL) + uuid.toString().replace("-", ""));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request, and any status other than 200 yields null.
                if (connection.getResponseCode() != 200) {
                    return null;
                }

                JsonObject profile = JsonParser.parseReader(new InputStreamReader(connection.getInputStream())).getAsJsonObject();
                // Only the first entry of properties is read; a missing key or empty array throws
                // and ends in the catch below.
                String textureBase64 = profile.getAsJsonArray("properties").get(0).getAsJsonObject().get("value").getAsString();

                // The decoded bytes become text using the platform's default charset.
                String json = new String(Base64.getDecoder().decode(textureBase64));
                JsonObject textureJson = JsonParser.parseString(json).getAsJsonObject();
                JsonObject skinInfo = textureJson.getAsJsonObject("textures").getAsJsonObject("SKIN");
                String skinUrl = skinInfo.get("url").getAsString();

                String model = "default";
                if (skinInfo.has("metadata")) {
                    JsonObject metadata = skinInfo.getAsJsonObject("metadata");
                    if (metadata.has("model")) {
                        model = metadata.get("model").getAsString();
                    }
                }

                String textureKey = "/vanillalib/skins/" + uuid;
                Identifier skinId = Identifier.of("vanillalib", "skins/" + uuid);

                Minecraft mc = Minecraft.getMinecraft();
                TextureDownloaded texture = new TextureDownloaded(skinUrl, new ImageParserPlayer());

                TextureManagerAccessor accessor = (TextureManagerAccessor) mc.textureManager;
                accessor.getTextureMap().put(textureKey, texture);

                ((ITextureManager) mc.textureManager).vanillalib$getDownloadedTextures().put(textureKey, texture);

                // Only the exact value "slim" selects SLIM; "default", a missing model or any
                // other value gives WIDE.
                PlayerSkin.ModelType modelType = model.equals("slim") ?
                        PlayerSkin.ModelType.SLIM : PlayerSkin.ModelType.WIDE;

                return new PlayerSkin(skinId, modelType);

            } catch (Exception e) {
                // Errors are printed and not rethrown, so callers must handle a null result.
                e.printStackTrace();
                return null;
            }
        });
    }
}
