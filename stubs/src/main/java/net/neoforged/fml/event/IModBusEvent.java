// Stand-in for FML's IModBusEvent (NeoForge 21.1, host of the mod): marks events posted on a mod's bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
