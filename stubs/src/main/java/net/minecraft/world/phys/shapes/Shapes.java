// Stand-in for Minecraft 1.21.1's Shapes (host of the mod): box shapes in block units.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = box(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);

    private Shapes() {
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        return create(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }

    /**
     * A box with zero size on any axis keeps its bounds in this stub, while the game's
     * Shapes.create gives the empty shape.
     */
    public static VoxelShape create(AABB box) {
        return new VoxelShape(box) { };
    }
}
