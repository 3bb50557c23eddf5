// Stand-in for Minecraft 1.21.1's Level (host of the mod): only the members the mod calls; concrete, so a
// host builds one with new Level(isClientSide). Keeps the blocks placed and the entities added.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public final boolean isClientSide;
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /** Host: the entities added to this level (e.g. stacks a player dropped). */
    public final List<Entity> entita = new ArrayList<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** Host: advances the game time by one tick. */
    public void tickTime() {
        gameTime++;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Null where nothing was placed; Minecraft gives air there.
        return blocks.get(pos);
    }

    /** Puts the state at the position (null removes it); answers true. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored.
        if (state == null) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entita.add(entity);
        return true;
    }
}
