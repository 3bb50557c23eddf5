// Stand-in for NeoForge 21.1's ItemCapability (host of the mod): a capability items may offer.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

public final class ItemCapability<T, C> {
    private ItemCapability() {
    }

    public static <T> ItemCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
        // Both arguments are ignored here; NeoForge keeps one capability per name.
        return new ItemCapability<>();
    }
}
