// Stand-in for Minecraft 1.21.1's Fluid (host of the mod): only the members the mod calls.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    private final FluidType fluidType;

    protected Fluid(FluidType fluidType) {
        this.fluidType = fluidType;
    }

    /** NeoForge: the fluid's type (light level...). */
    public FluidType getFluidType() {
        return fluidType;
    }
}
