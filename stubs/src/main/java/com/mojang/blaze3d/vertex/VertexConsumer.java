// Stand-in for Blaze3D's VertexConsumer (Minecraft 1.21.1), host of the mod: the vertex sink a buffer hands out.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    /** Overlay coordinates. */
    VertexConsumer setUv1(int u, int v);

    /** Light coordinates. */
    VertexConsumer setUv2(int u, int v);

    VertexConsumer setNormal(float x, float y, float z);

    default VertexConsumer setOverlay(int packedOverlay) {
        return setUv1(packedOverlay & 0xFFFF, packedOverlay >>> 16 & 0xFFFF);
    }

    default VertexConsumer setLight(int packedLight) {
        return setUv2(packedLight & 0xFFFF, packedLight >>> 16 & 0xFFFF);
    }

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f p = pose.pose().transformPosition(x, y, z, new Vector3f());
        return addVertex(p.x(), p.y(), p.z());
    }

    /** Writes the four vertices of a baked quad (DefaultVertexFormat.BLOCK layout), tinted and lit. */
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, float alpha,
                             int packedLight, int packedOverlay) {
        int[] v = quad.getVertices();
        for (int i = 0; i < 4; i++) {
            int b = i * 8;
            int abgr = v[b + 3];
            int n = v[b + 7];
            Vector3f normale = pose.normal().transform(new Vector3f((byte) n / 127f, (byte) (n >> 8) / 127f,
                    (byte) (n >> 16) / 127f));
            addVertex(pose, Float.intBitsToFloat(v[b]), Float.intBitsToFloat(v[b + 1]), Float.intBitsToFloat(v[b + 2]))
                    .setColor((int) ((abgr & 0xFF) * red), (int) ((abgr >>> 8 & 0xFF) * green),
                            (int) ((abgr >>> 16 & 0xFF) * blue), (int) ((abgr >>> 24 & 0xFF) * alpha))
                    .setUv(Float.intBitsToFloat(v[b + 4]), Float.intBitsToFloat(v[b + 5]))
                    .setOverlay(packedOverlay)
                    .setLight(piuChiara(packedLight, v[b + 6]))
                    .setNormal(normale.x(), normale.y(), normale.z());
        }
    }

    /** The brighter of two packed lights, block and sky part each. */
    private static int piuChiara(int a, int b) {
        return Math.max(a & 0xFFFF, b & 0xFFFF) | Math.max(a >>> 16, b >>> 16) << 16;
    }
}
