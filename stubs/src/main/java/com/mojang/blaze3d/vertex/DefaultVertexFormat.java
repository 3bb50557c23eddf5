// Stand-in for Blaze3D's DefaultVertexFormat (Minecraft 1.21.1), host of the mod: the two formats the mod meets.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
    /**
     * Baked-quad layout, 32 bytes = 8 ints per vertex: 0-2 position (float bits), 3 colour (ABGR),
     * 4-5 uv0 (float bits), 6 uv2 = packed light, 7 normal (signed bytes x, y, z, then padding).
     */
    public static final VertexFormat BLOCK = new VertexFormat("block",
            List.of("Position", "Color", "UV0", "UV2", "Normal", "Padding"), 32);

    /** Entity layout, 36 bytes = 9 ints: position, colour, uv0, uv1 (overlay), uv2 (light), normal. */
    public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity",
            List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal", "Padding"), 36);

    private DefaultVertexFormat() {}
}
