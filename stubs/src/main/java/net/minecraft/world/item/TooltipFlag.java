// Stand-in for Minecraft 1.21.1's TooltipFlag (host of the mod): only the members the mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
