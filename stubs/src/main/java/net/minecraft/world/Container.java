// Stand-in for Minecraft 1.21.1's Container (host of the mod): only the members the mod calls.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    /** Empties the slot and answers what was there. */
    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() {
        return 99;
    }

    /**
     * An empty default; Minecraft's Container leaves setChanged abstract.
     */
    default void setChanged() {
    }
}
