// Stand-in for Minecraft 1.21.1's ItemTransforms (host of the mod): one ItemTransform per display context.
package net.minecraft.client.renderer.block.model;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms(ItemTransform.NO_TRANSFORM,
            ItemTransform.NO_TRANSFORM, ItemTransform.NO_TRANSFORM, ItemTransform.NO_TRANSFORM,
            ItemTransform.NO_TRANSFORM, ItemTransform.NO_TRANSFORM, ItemTransform.NO_TRANSFORM,
            ItemTransform.NO_TRANSFORM);

    public final ItemTransform thirdPersonLeftHand;
    public final ItemTransform thirdPersonRightHand;
    public final ItemTransform firstPersonLeftHand;
    public final ItemTransform firstPersonRightHand;
    public final ItemTransform head;
    public final ItemTransform gui;
    public final ItemTransform ground;
    public final ItemTransform fixed;

    /** Deprecated in NeoForge (no modded contexts); the only form here. */
    @Deprecated
    public ItemTransforms(ItemTransform thirdPersonLeftHand, ItemTransform thirdPersonRightHand,
                          ItemTransform firstPersonLeftHand, ItemTransform firstPersonRightHand, ItemTransform head,
                          ItemTransform gui, ItemTransform ground, ItemTransform fixed) {
        this.thirdPersonLeftHand = thirdPersonLeftHand;
        this.thirdPersonRightHand = thirdPersonRightHand;
        this.firstPersonLeftHand = firstPersonLeftHand;
        this.firstPersonRightHand = firstPersonRightHand;
        this.head = head;
        this.gui = gui;
        this.ground = ground;
        this.fixed = fixed;
    }

    public ItemTransform getTransform(ItemDisplayContext displayContext) {
        switch (displayContext) {
            case THIRD_PERSON_LEFT_HAND: return thirdPersonLeftHand;
            case THIRD_PERSON_RIGHT_HAND: return thirdPersonRightHand;
            case FIRST_PERSON_LEFT_HAND: return firstPersonLeftHand;
            case FIRST_PERSON_RIGHT_HAND: return firstPersonRightHand;
            case HEAD: return head;
            case GUI: return gui;
            case GROUND: return ground;
            case FIXED: return fixed;
            // Every other context gives NO_TRANSFORM here, while NeoForge's class first looks a
            // modded context up in its own map of extra transforms.
            default: return ItemTransform.NO_TRANSFORM;
        }
    }
}
