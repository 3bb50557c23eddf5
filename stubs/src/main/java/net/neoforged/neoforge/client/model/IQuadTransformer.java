// Stand-in for NeoForge 21.1's IQuadTransformer (host of the mod): transforms baked quads in place.
package net.neoforged.neoforge.client.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;

@FunctionalInterface
public interface IQuadTransformer {
    /**
     * Int offsets into one vertex of DefaultVertexFormat.BLOCK (the baked-quad layout), as NeoForge derives them:
     * 0-2 position (float bits), 3 colour (ABGR), 4-5 uv0 (float bits), 6 uv2 = packed light, 7 normal.
     */
    int STRIDE = 8;
    int UV2 = 6;

    void processInPlace(BakedQuad quad);

    default void processInPlace(List<BakedQuad> quads) {
        for (BakedQuad quad : quads) processInPlace(quad);
    }
}
