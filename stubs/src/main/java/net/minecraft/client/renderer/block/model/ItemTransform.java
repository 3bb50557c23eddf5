// Stand-in for Minecraft 1.21.1's ItemTransform (host of the mod): rotation (degrees), translation (blocks), scale.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemTransform {
    public static final ItemTransform NO_TRANSFORM =
            new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));

    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    /**
     * Only vanilla's three vectors are kept here; NeoForge's ItemTransform also carries a right
     * rotation, set through a four-vector constructor, which this stub lacks and never applies.
     */
    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = new Vector3f(rotation);
        this.translation = new Vector3f(translation);
        this.scale = new Vector3f(scale);
    }

    /** Translate, rotate (x, y, z in degrees), scale; the left hand mirrors x translation and y/z rotation. */
    public void apply(boolean leftHand, PoseStack poseStack) {
        if (this == NO_TRANSFORM) return;
        float specchio = leftHand ? -1.0F : 1.0F;
        float gradi = (float) (Math.PI / 180.0);
        poseStack.translate(specchio * translation.x(), translation.y(), translation.z());
        poseStack.mulPose(new Quaternionf().rotationXYZ(rotation.x() * gradi, specchio * rotation.y() * gradi,
                specchio * rotation.z() * gradi));
        poseStack.scale(scale.x(), scale.y(), scale.z());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemTransform t && rotation.equals(t.rotation) && translation.equals(t.translation)
                && scale.equals(t.scale);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * rotation.hashCode() + translation.hashCode()) + scale.hashCode();
    }

    @Override
    public String toString() {
        return "ItemTransform{rotation=" + rotation + ", translation=" + translation + ", scale=" + scale + "}";
    }
}
