// Stand-in for Minecraft 1.21.1's Rarity (host of the mod): only the members the mod calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
