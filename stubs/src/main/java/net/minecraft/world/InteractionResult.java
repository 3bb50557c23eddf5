// Stand-in for Minecraft 1.21.1's InteractionResult (host of the mod): only the members the mod calls.
package net.minecraft.world;

/**
 * Fewer constants than Minecraft's, which also has SUCCESS_NO_ITEM_USED and CONSUME_PARTIAL.
 */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;
}
