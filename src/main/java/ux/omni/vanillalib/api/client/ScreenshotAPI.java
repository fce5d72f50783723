package ux.omni.vanillalib.api.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ScreenshotAPI {
    public static void takeScreenshot(File file) {
        Minecraft mc = Minecraft.getMinecraft();
        ScaledResolution res = mc.resolution;
        // The image has the scaled screen size.
        int w = res.getScaledWidthScreenCoords();
        int h = res.getScaledHeightScreenCoords();
        
        try {
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            // The whole framebuffer is read and sampled every res.scale pixels.
            int fw = mc.displayWidth, fh = mc.displayHeight;
            ByteBuffer pixels = BufferUtils.createByteBuffer(fw * fh * 4);
            GL11.glReadPixels(0, 0, fw, fh, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
            // GL rows start at the bottom of the screen, image rows at the top.
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = ((fh - 1 - y * res.scale) * fw + x * res.scale) * 4;
                    image.setRGB(x, y, (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8 | (pixels.get(i + 2) & 0xFF));
                }
            }
            ImageIO.write(image, "png", file);
        } catch (Exception e) {
            // Any failure, including a write error, is printed and swallowed, so the caller gets
            // no signal.
            e.printStackTrace();
        }
    }
}
