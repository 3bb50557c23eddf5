// Stand-in for Minecraft 1.21.1's MapColor (host of the mod): only the members the mod calls
// (a few of the game's colours, with their ids and RGB values).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor COLOR_BLACK = new MapColor(29, 1644825);

    public final int col;

    private MapColor(int id, int col) {
        // The id is dropped here; Minecraft keeps it.
        this.col = col;
    }
}
