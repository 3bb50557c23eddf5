// Host plumbing for the stand-in IClientFluidTypeExtensions: the client extensions registered per fluid.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.material.Fluid;

final class EstensioniFluidi {
    static final Map<Fluid, IClientFluidTypeExtensions> PER_FLUIDO = new ConcurrentHashMap<>();
}
