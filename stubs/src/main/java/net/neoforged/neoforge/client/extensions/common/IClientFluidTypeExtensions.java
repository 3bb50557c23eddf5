// Stand-in for NeoForge 21.1's IClientFluidTypeExtensions (host of the mod): a fluid's client tint and textures.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};

    /** The extensions the host registered for that fluid, or DEFAULT. */
    static IClientFluidTypeExtensions of(Fluid fluid) {
        // Keyed by fluid here; NeoForge looks up by the fluid's type.
        return EstensioniFluidi.PER_FLUIDO.getOrDefault(fluid, DEFAULT);
    }

    default int getTintColor() {
        return 0xFFFFFFFF;
    }

    default ResourceLocation getStillTexture() {
        return null;
    }

    default int getTintColor(FluidStack stack) {
        return getTintColor();
    }

    default ResourceLocation getStillTexture(FluidStack stack) {
        return getStillTexture();
    }
}
