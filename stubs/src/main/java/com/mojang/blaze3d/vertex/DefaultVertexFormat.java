// Stand-in for Blaze3D's DefaultVertexFormat (Minecraft 1.21.1), host of the mod: the format the mod meets.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
    /** Entity layout, 36 bytes = 9 ints: position, colour, uv0, uv1 (overlay), uv2 (light), normal. */
    public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity",
            List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal", "Padding"));
}
