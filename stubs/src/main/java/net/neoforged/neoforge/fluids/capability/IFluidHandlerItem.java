// Stand-in for NeoForge 21.1's IFluidHandlerItem (host of the mod): only the members the mod calls.
package net.neoforged.neoforge.fluids.capability;

/**
 * Declares no getContainer(), unlike NeoForge's interface.
 */
public interface IFluidHandlerItem extends IFluidHandler {
}
