// Stand-in for Minecraft 1.21.1's Vec3 (host of the mod): a point, for building a BlockHitResult.
package net.minecraft.world.phys;

public class Vec3 {
    /**
     * The coordinates are dropped here, unlike Minecraft.
     */
    public Vec3(double x, double y, double z) {
    }
}
