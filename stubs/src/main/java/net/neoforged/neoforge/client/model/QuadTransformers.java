// Stand-in for NeoForge 21.1's QuadTransformers (host of the mod): the emissivity transformer, writing each vertex's light.
package net.neoforged.neoforge.client.model;

public final class QuadTransformers {
    /**
     * Sets the light of every vertex (int IQuadTransformer.UV2 of each STRIDE-int vertex) to block and sky light
     * {@code emissivity}, packed as LightTexture.pack does: block << 4 | sky << 20 (15 gives 0xF000F0).
     */
    public static IQuadTransformer settingEmissivity(int emissivity) {
        if (emissivity < 0 || emissivity > 15) {
            throw new IllegalArgumentException("Emissivity must be between 0 and 15: " + emissivity);
        }
        int luce = emissivity << 4 | emissivity << 20;
        return quad -> {
            int[] vertici = quad.getVertices();
            for (int i = 0; i < 4; i++) vertici[i * IQuadTransformer.STRIDE + IQuadTransformer.UV2] = luce;
        };
    }
}
