// Stand-in for Minecraft 1.21.1's TextureAtlasSprite (host of the mod): a sprite's place in its atlas, in pixels and in uv.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final SpriteContents contents;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    protected TextureAtlasSprite(ResourceLocation atlasLocation, SpriteContents contents, int originX, int originY,
                                 int x, int y) {
        this.contents = contents;
        this.u0 = (float) x / originX;
        this.u1 = (float) (x + contents.width()) / originX;
        this.v0 = (float) y / originY;
        this.v1 = (float) (y + contents.height()) / originY;
    }

    /** u as a 0..1 fraction of the sprite (1.21.1 meaning), mapped into the atlas: u0 + (u1 - u0) * u. */
    public float getU(float u) { return u0 + (u1 - u0) * u; }

    /** v as a 0..1 fraction of the sprite, mapped into the atlas: v0 + (v1 - v0) * v. */
    public float getV(float v) { return v0 + (v1 - v0) * v; }

    public SpriteContents contents() { return contents; }

    @Override
    public String toString() {
        return "TextureAtlasSprite{contents='" + contents + "', u0=" + u0 + ", u1=" + u1 + ", v0=" + v0 + ", v1=" + v1 + "}";
    }
}
