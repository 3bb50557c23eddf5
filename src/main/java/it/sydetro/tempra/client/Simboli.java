/*
 * Draws small icons from a few filled rectangles, each placed from a top-left corner x, y; every
 * fill covers x1 up to but not including x2, and y1 up to but not including y2. All the icons
 * except the warning sign share the one grey stroke colour, and they keep no state, so they can be
 * drawn in any order on each frame.
 */
package it.sydetro.tempra.client;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Piccole icone disegnate pixel per pixel.
 */
public final class Simboli {

    private static final int TRATTO = 0xFF_8A8A8A;

    private Simboli() {
    }

    /** Un foglio con qualche riga. */
    public static void progetto(GuiGraphics grafica, int x, int y) {
        cornice(grafica, x + 1, y, 7, 9);
        grafica.fill(x + 5, y + 1, x + 8, y + 2, TRATTO);
        grafica.fill(x + 3, y + 3, x + 7, y + 4, TRATTO);
        grafica.fill(x + 3, y + 5, x + 7, y + 6, TRATTO);
    }

    /** Una spada in diagonale. */
    public static void arma(GuiGraphics grafica, int x, int y) {
        // Six overlapping 2x2 squares, each one pixel right and one pixel up from the last, make
        // the blade; for i = 5 the square spans x+7..x+9 by y+2..y+4.
        for (int i = 0; i < 6; i++)
            grafica.fill(x + 2 + i, y + 7 - i, x + 4 + i, y + 9 - i, TRATTO);
        grafica.fill(x + 1, y + 7, x + 4, y + 8, TRATTO);

        grafica.fill(x + 1, y + 6, x + 2, y + 9, TRATTO);
    }

    public static void runa(GuiGraphics grafica, int x, int y) {
        grafica.fill(x + 4, y + 1, x + 6, y + 2, TRATTO);
        grafica.fill(x + 2, y + 3, x + 4, y + 4, TRATTO);
        grafica.fill(x + 6, y + 3, x + 8, y + 4, TRATTO);
        grafica.fill(x + 2, y + 5, x + 4, y + 6, TRATTO);
        grafica.fill(x + 6, y + 5, x + 8, y + 6, TRATTO);
        grafica.fill(x + 4, y + 7, x + 6, y + 8, TRATTO);
    }

    // tre barre impilate, più strette verso l'alto
    public static void materiali(GuiGraphics grafica, int x, int y) {
        grafica.fill(x + 1, y + 6, x + 9, y + 8, TRATTO);
        grafica.fill(x + 2, y + 3, x + 8, y + 5, TRATTO);
        grafica.fill(x + 3, y, x + 7, y + 2, TRATTO);
    }

    public static void calamaio(GuiGraphics grafica, int x, int y) {
        grafica.fill(x + 1, y + 6, x + 8, y + 11, TRATTO); // corpo
        grafica.fill(x + 2, y + 4, x + 7, y + 6, TRATTO); // collo
        // Each 2x2 square moves one pixel right and one pixel up, from x+6, y+4 (touching the
        // neck) to x+10, y+0 for i = 4.
        for (int i = 0; i < 5; i++) // penna in diagonale
            grafica.fill(x + 6 + i, y + 4 - i, x + 8 + i, y + 6 - i, TRATTO);
    }

    // un triangolo giallo con il punto esclamativo
    public static void attenzione(GuiGraphics grafica, int x, int y) {
        int giallo = 0xFF_E0A040;
        // Row i spans x+4-i to x+6+i, so it grows from 2 pixels wide at y+1 to 10 pixels wide at
        // y+9.
        for (int i = 0; i < 5; i++) // triangolo che si allarga verso il basso
            grafica.fill(x + 4 - i, y + 1 + i * 2, x + 6 + i, y + 3 + i * 2, giallo);
        grafica.fill(x, y + 9, x + 10, y + 11, giallo); // base
        grafica.fill(x + 4, y + 4, x + 6, y + 7, 0xFF_201810); // punto esclamativo
        grafica.fill(x + 4, y + 8, x + 6, y + 9, 0xFF_201810);
    }

    /**
     * Only the four one-pixel edges are filled and the inside stays untouched; the far edges sit
     * at larghezza-1 and altezza-1, so the outline fits exactly within the given size.
     */
    private static void cornice(GuiGraphics grafica, int x, int y, int larghezza, int altezza) {
        grafica.fill(x, y, x + larghezza, y + 1, TRATTO);
        grafica.fill(x, y + altezza - 1, x + larghezza, y + altezza, TRATTO);
        grafica.fill(x, y, x + 1, y + altezza, TRATTO);
        grafica.fill(x + larghezza - 1, y, x + larghezza, y + altezza, TRATTO);

    }

}
