// Stand-in for Minecraft 1.21.1's InteractionHand (host of the mod): only the members the mod calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
