// Stand-in for Minecraft 1.21.1's MissingTextureAtlasSprite (host of the mod): the name and contents of the missing texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public final class MissingTextureAtlasSprite {
    private static final ResourceLocation MISSING_TEXTURE_LOCATION = ResourceLocation.withDefaultNamespace("missingno");

    private MissingTextureAtlasSprite() {}

    /** minecraft:missingno */
    public static ResourceLocation getLocation() { return MISSING_TEXTURE_LOCATION; }

    /** The 16x16 contents every atlas stitches in for unknown names. */
    public static SpriteContents create() { return new SpriteContents(MISSING_TEXTURE_LOCATION, 16, 16); }
}
