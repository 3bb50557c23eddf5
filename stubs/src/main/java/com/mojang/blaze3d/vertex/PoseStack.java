// Stand-in for Blaze3D's PoseStack (Minecraft 1.21.1), host of the mod: a stack of pose and normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> pile = new ArrayDeque<>();

    public PoseStack() {
        pile.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        pile.getLast().pose.translate(x, y, z);
    }

    /**
     * A zero factor scales that normal axis by 0 in this stub, whereas Minecraft's PoseStack
     * divides 1 by it.
     */
    public void scale(float x, float y, float z) {
        Pose cima = pile.getLast();
        cima.pose.scale(x, y, z);
        if (x == y && y == z) {
            // Uniform scale: the normal matrix only needs the sign.
            if (x < 0) cima.normal.scale(-1f);
        } else {
            // Normals follow the inverse scale.
            cima.normal.scale(x == 0 ? 0 : 1f / x, y == 0 ? 0 : 1f / y, z == 0 ? 0 : 1f / z);
        }
    }

    public void mulPose(Quaternionf rotation) {
        Pose cima = pile.getLast();
        cima.pose.rotate(rotation);
        cima.normal.rotate(rotation);
    }

    public void pushPose() {
        pile.addLast(pile.getLast().copy());
    }

    public void popPose() {
        if (pile.size() <= 1) throw new IllegalStateException("PoseStack: popPose without a matching pushPose");
        pile.removeLast();
    }

    public Pose last() {
        return pile.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() { return pose; }

        public Pose copy() {
            return new Pose(new Matrix4f(pose), new Matrix3f(normal));
        }
    }
}
