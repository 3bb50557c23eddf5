// Stand-in for Blaze3D's NativeImage (Minecraft 1.21.1), host of the mod: a picture read through javax.imageio
// (PNG, JPEG), kept as Minecraft keeps it: one int per pixel packed ABGR (red in the low byte, alpha in the high).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    private NativeImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public static NativeImage read(InputStream textureStream) throws IOException {
        BufferedImage letta = ImageIO.read(textureStream);
        if (letta == null) throw new IOException("Could not load image: not a readable PNG or JPEG");
        int w = letta.getWidth();
        int h = letta.getHeight();
        int[] argb = letta.getRGB(0, 0, w, h, null, 0, w);
        int[] abgr = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            // ARGB to ABGR: swap red and blue.
            abgr[i] = (c & 0xFF00FF00) | ((c >>> 16) & 0xFF) | ((c & 0xFF) << 16);
        }
        return new NativeImage(w, h, abgr);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The pixel at (x, y), packed ABGR. */
    public int getPixelRGBA(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || x >= width || y < 0 || y >= height) {
            throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, width, height));
        }
        return pixels[y * width + x];
    }

    @Override
    public void close() {
        pixels = null;
    }
}
