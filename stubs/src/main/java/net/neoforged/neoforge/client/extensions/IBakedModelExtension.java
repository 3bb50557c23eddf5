// Stand-in for NeoForge 21.1's IBakedModelExtension (host of the mod): the item-rendering defaults of BakedModel.
package net.neoforged.neoforge.client.extensions;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public interface IBakedModelExtension {
    private BakedModel self() {
        return (BakedModel) this;
    }

    /** Applies this model's transform for the context to the pose stack; answers the model to draw. */
    @SuppressWarnings("deprecation")
    default BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack,
                                      boolean applyLeftHandTransform) {
        self().getTransforms().getTransform(transformType).apply(applyLeftHandTransform, poseStack);
        return self();
    }

    /** The fallback item render type: translucent with culling on the block atlas. */
    default List<RenderType> getRenderTypes(ItemStack itemStack, boolean fabulous) {
        // The stack and fabulous flag are ignored here; NeoForge picks the fallback from both.
        return List.of(RenderType.entityTranslucentCull(TextureAtlas.LOCATION_BLOCKS));
    }

    default List<BakedModel> getRenderPasses(ItemStack itemStack, boolean fabulous) {
        return List.of(self());
    }
}
