// Stand-in for Blaze3D's InputConstants (Minecraft 1.21.1), host of the mod: only the members the mod uses.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /** The GLFW key code of F6. */
    public static final int KEY_F6 = 295;

    public enum Type {
        KEYSYM
    }
}
