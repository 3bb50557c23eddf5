// Stand-in for Minecraft 1.21.1's MapColor (host of the mod): only the members the mod calls
// (a few of the game's colours, with their ids and RGB values).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor STONE = new MapColor(11, 7368816);
    public static final MapColor WOOD = new MapColor(13, 9402184);
    public static final MapColor METAL = new MapColor(6, 10987431);
    public static final MapColor GOLD = new MapColor(30, 16445005);
    public static final MapColor DIAMOND = new MapColor(31, 6085589);
    public static final MapColor COLOR_BLACK = new MapColor(29, 1644825);

    public final int col;
    public final int id;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
