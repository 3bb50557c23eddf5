// Stand-in for Minecraft 1.21.1's BlockPos (host of the mod): a block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }
}
