// Stand-in for Blaze3D's VertexFormat (Minecraft 1.21.1), host of the mod: a named list of elements and their byte sizes.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final String nome;
    private final List<String> elementi;
    private final int dimensione;

    /** Host plumbing: element names in order, and the vertex size in bytes. */
    VertexFormat(String nome, List<String> elementi, int dimensione) {
        this.nome = nome;
        this.elementi = List.copyOf(elementi);
        this.dimensione = dimensione;
    }

    /** Bytes per vertex. */
    public int getVertexSize() { return dimensione; }

    public List<String> getElementAttributeNames() { return elementi; }

    @Override
    public String toString() { return "VertexFormat[" + nome + ": " + String.join(", ", elementi) + "]"; }

    public enum Mode {
        LINES,
        TRIANGLES,
        QUADS
    }
}
