// Host plumbing (no Minecraft counterpart): the baked placeholder item model the stand-in ModelManager makes for every item,
// two flat quads on the item's sprite with the transforms of minecraft:item/generated.
package net.minecraft.client.resources.model;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

final class ModelloSegnaposto implements BakedModel {
    /** The display transforms of minecraft:item/generated (translations in blocks, i.e. JSON pixels / 16). */
    static final ItemTransforms GENERATO;

    static {
        ItemTransform terza = trasforma(0, 0, 0, 0, 3, 1, 0.55F);
        ItemTransform prima = trasforma(0, -90, 25, 1.13F, 3.2F, 1.13F, 0.68F);
        GENERATO = new ItemTransforms(terza, terza, prima, prima,
                trasforma(0, 180, 0, 0, 13, 7, 1.0F),
                ItemTransform.NO_TRANSFORM,
                trasforma(0, 0, 0, 0, 2, 0, 0.5F),
                trasforma(0, 180, 0, 0, 0, 0, 1.0F));
    }

    private final TextureAtlasSprite sprite;
    private final List<BakedQuad> quads;

    ModelloSegnaposto(TextureAtlasSprite sprite) {
        this.sprite = sprite;
        // Only a front face (south, at z 8.5/16) and a back face (north, at z 7.5/16) are built.
        // Vanilla's generated item model also adds side quads along the edges of the sprite's
        // opaque pixels, so this placeholder has no thickness at its sides.
        this.quads = List.of(
                quad(sprite, 8.5F / 16, new float[] {0, 0, 1, 1}, new float[] {1, 0, 0, 1}, Direction.SOUTH, 0, 0, 127),
                quad(sprite, 7.5F / 16, new float[] {1, 1, 0, 0}, new float[] {1, 0, 0, 1}, Direction.NORTH, 0, 0, -127));
    }

    private static ItemTransform trasforma(float rx, float ry, float rz, float tx, float ty, float tz, float s) {
        return new ItemTransform(new Vector3f(rx, ry, rz), new Vector3f(tx / 16, ty / 16, tz / 16), new Vector3f(s, s, s));
    }

    /** One face at depth z covering the unit square, counter-clockwise seen from its front, vertex data in the DefaultVertexFormat.BLOCK layout. */
    private static BakedQuad quad(TextureAtlasSprite sprite, float z, float[] xs, float[] ys, Direction verso,
                                  int nx, int ny, int nz) {
        int[] dati = new int[32];
        for (int i = 0; i < 4; i++) {
            int b = i * 8;
            dati[b] = Float.floatToRawIntBits(xs[i]);
            dati[b + 1] = Float.floatToRawIntBits(ys[i]);
            dati[b + 2] = Float.floatToRawIntBits(z);
            dati[b + 3] = -1;                                              // white, opaque (ABGR)
            dati[b + 4] = Float.floatToRawIntBits(sprite.getU(xs[i]));
            dati[b + 5] = Float.floatToRawIntBits(sprite.getV(1 - ys[i]));
            dati[b + 6] = 0;                                               // no own light
            dati[b + 7] = (nx & 0xFF) | (ny & 0xFF) << 8 | (nz & 0xFF) << 16;
        }
        return new BakedQuad(dati, 0, verso, sprite, false, true);
    }

    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource rand) {
        return side == null ? quads : Collections.emptyList();
    }

    @Override
    public boolean useAmbientOcclusion() { return true; }

    @Override
    public boolean isGui3d() { return false; }

    @Override
    public boolean usesBlockLight() { return false; }

    @Override
    public boolean isCustomRenderer() { return false; }

    @Override
    public TextureAtlasSprite getParticleIcon() { return sprite; }

    @Override
    public ItemTransforms getTransforms() { return GENERATO; }

    @Override
    public ItemOverrides getOverrides() { return ItemOverrides.EMPTY; }

    @Override
    public String toString() { return "ModelloSegnaposto[" + sprite.contents().name() + "]"; }
}
