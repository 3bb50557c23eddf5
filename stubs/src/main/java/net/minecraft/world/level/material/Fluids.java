// Stand-in for Minecraft 1.21.1's Fluids (host of the mod): only the members the mod calls.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public class Fluids {
    public static final Fluid EMPTY = new Fluid(FluidType.EMPTY) { };

    private Fluids() {
    }
}
