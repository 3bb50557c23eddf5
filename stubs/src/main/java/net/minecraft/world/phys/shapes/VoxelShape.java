// Stand-in for Minecraft 1.21.1's VoxelShape (host of the mod): a shape that keeps its bounds.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public abstract class VoxelShape {
    private final AABB bounds;

    VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    public double min(Direction.Axis axis) {
        if (bounds == null) return Double.POSITIVE_INFINITY;
        return switch (axis) {
            case X -> bounds.minX;
            case Y -> bounds.minY;
            case Z -> bounds.minZ;
        };
    }

    public double max(Direction.Axis axis) {
        if (bounds == null) return Double.NEGATIVE_INFINITY;
        return switch (axis) {
            case X -> bounds.maxX;
            case Y -> bounds.maxY;
            case Z -> bounds.maxZ;
        };
    }

    @Override
    public String toString() {
        // A shape with null bounds prints as empty in this stub, whereas the game's toString
        // throws for an empty shape because it has no bounds.
        return "VoxelShape[" + (bounds == null ? "empty" : bounds) + "]";
    }
}
