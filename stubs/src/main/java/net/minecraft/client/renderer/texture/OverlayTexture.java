// Stand-in for Minecraft 1.21.1's OverlayTexture (host of the mod): the packed overlay coordinates; no texture.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** pack(0, 10): no hurt tint, no white flash. */
    public static final int NO_OVERLAY = pack(0, 10);

    private OverlayTexture() {}

    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
