// Stand-in for Minecraft 1.21.1's BlockGetter (host of the mod): only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
    /** The block state at the position; null where the host placed nothing. */
    BlockState getBlockState(BlockPos pos);
}
