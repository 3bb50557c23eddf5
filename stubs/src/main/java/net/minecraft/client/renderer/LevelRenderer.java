// Stand-in for Minecraft 1.21.1's LevelRenderer (host of the mod): no world is drawn; allChanged is counted.
package net.minecraft.client.renderer;

public class LevelRenderer {
    private int rifatti;

    public LevelRenderer() {
    }

    /** Asks for every chunk to be rebuilt; here only counted. */
    public void allChanged() {
        rifatti++;
    }

    /** Host: how many times allChanged was called. */
    public int quanteVolte() {
        return rifatti;
    }
}
