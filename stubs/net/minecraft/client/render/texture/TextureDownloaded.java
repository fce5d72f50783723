// Stand-in for the game's texture fetched from a URL (written from the mods' callers): a background
// thread downloads the image and runs it through the parser; it is uploaded at its first use once
// there.
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.client.render.ImageParser;

public class TextureDownloaded extends Texture {
    /** Null until the download has finished (or for good when it failed). */
    public volatile BufferedImage image;

    public TextureDownloaded(String url, ImageParser parser) {
        Thread thread = new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                BufferedImage read = ImageIO.read(in);
                image = parser == null ? read : parser.parseImage(read);
            } catch (Exception e) {
                System.err.println("Texture download failed: " + url + ": " + e);
            }
        }, "Texture downloader");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public int id() {
        if (id == 0 && image != null) id = upload(image);
        return id;
    }
}
