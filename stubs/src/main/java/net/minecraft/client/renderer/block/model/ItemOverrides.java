// Stand-in for Minecraft 1.21.1's ItemOverrides (host of the mod): no predicate overrides; subclasses resolve their own.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemOverrides {
    public static final ItemOverrides EMPTY = new ItemOverrides();

    /** Protected, as NeoForge's access transformer makes it. */
    protected ItemOverrides() {}

    /** With no overrides, the model itself. */
    @Nullable
    public BakedModel resolve(BakedModel model, ItemStack stack, @Nullable ClientLevel level,
                              @Nullable LivingEntity entity, int seed) {
        return model;
    }
}
