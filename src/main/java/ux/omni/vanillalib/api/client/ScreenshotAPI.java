package ux.omni.vanillalib.api.client;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;

public class ScreenshotAPI {
    public static void takeScreenshot(File file) {
        Minecraft mc = Minecraft.getMinecraft();
        ScaledResolution res = mc.resolution;
        // Width and height use scaled screen coordinates.
        int w = res.getScaledWidthScreenCoords();
        int h = res.getScaledHeightScreenCoords();
        
        try {
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            // Only the image size is taken from the screen; no pixel data is read back
            ImageIO.write(image, "png", file);
        } catch (Exception e) {
            // Any failure, including a write error, is printed and swallowed, so the caller gets
            // no signal.
            e.printStackTrace();
        }
    }
}
