// Stand-in for Minecraft 1.21.1's NarratableEntry (host of the mod): a marker here, the host has no narrator.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
