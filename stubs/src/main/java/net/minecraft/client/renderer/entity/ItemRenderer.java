// Stand-in for Minecraft 1.21.1's ItemRenderer (host of the mod): getModel answers from the model manager (the
// item's inventory model, resolved through its overrides); renderStatic draws nothing real.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    private final ModelManager modelManager;

    /** Host: a renderer reading the models of that manager. */
    public ItemRenderer(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BakedModel getModel(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        BakedModel base = modelManager.getModel(
                ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        ClientLevel client = level instanceof ClientLevel c ? c : null;
        BakedModel risolto = base.getOverrides().resolve(base, stack, client, entity, seed);
        return risolto == null ? modelManager.getMissingModel() : risolto;
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, which renders the stack's resolved model into
     * the buffer source.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int combinedLight, int combinedOverlay,
            PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
    }
}
