// Stand-in for Minecraft 1.21.1's Rotation (host of the mod): only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A turn about the vertical axis, in quarter turns clockwise (seen from above). */
public enum Rotation {
    NONE(0),
    CLOCKWISE_90(1),
    /**
     * Minecraft also has COUNTERCLOCKWISE_90 after this.
     */
    CLOCKWISE_180(2);

    private final int quarters;

    Rotation(int quarters) {
        this.quarters = quarters;
    }

    /** The direction after the turn; up and down stay. */
    public Direction rotate(Direction direction) {
        if (direction.getAxis() == Direction.Axis.Y) return direction;
        Direction turned = direction;
        for (int i = 0; i < quarters; i++) turned = turned.getClockWise();
        return turned;
    }
}
