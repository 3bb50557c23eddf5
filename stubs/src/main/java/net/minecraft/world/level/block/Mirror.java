// Stand-in for Minecraft 1.21.1's Mirror (host of the mod): only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A flip: LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west. */
public enum Mirror {
    /**
     * Minecraft's Mirror also has NONE.
     */
    LEFT_RIGHT,
    FRONT_BACK;

    /** The rotation the flip amounts to for something facing the direction. */
    public Rotation getRotation(Direction direction) {
        Direction.Axis axis = direction.getAxis();
        boolean flips = (this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X);
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
