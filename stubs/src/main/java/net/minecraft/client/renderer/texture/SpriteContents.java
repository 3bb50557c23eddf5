// Stand-in for Minecraft 1.21.1's SpriteContents (host of the mod): a sprite's name and size, no pixels.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation name;
    private final int width;
    private final int height;

    /** Host plumbing: the real constructor takes the image and its metadata. */
    public SpriteContents(ResourceLocation name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public ResourceLocation name() { return name; }

    public int width() { return width; }

    public int height() { return height; }

    @Override
    public String toString() { return "SpriteContents{name=" + name + ", size=" + width + "x" + height + "}"; }
}
