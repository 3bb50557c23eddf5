// Stand-in for Blaze3D's VertexFormat (Minecraft 1.21.1), host of the mod: a named list of elements.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final String nome;
    private final List<String> elementi;

    /** Host plumbing: element names in order. */
    VertexFormat(String nome, List<String> elementi) {
        this.nome = nome;
        this.elementi = List.copyOf(elementi);
    }

    @Override
    public String toString() { return "VertexFormat[" + nome + ": " + String.join(", ", elementi) + "]"; }

    public enum Mode {
        /**
         * Only QUADS exists here; Minecraft's Mode also has line and triangle modes.
         */
        QUADS
    }
}
