package it.sydetro.tempra.client;

import net.minecraft.client.gui.GuiGraphics;

/**
 * I riquadri con la cornice a gradino (luce in alto a sinistra, ombra in basso
 * a destra).
 */
public final class Pannello {

    /** Il fondo degli schermi. */
    public static final int FONDO = 0xFF_2B2B2B;
    public static final int BORDO_CHIARO = 0xFF_454545;
    public static final int BORDO_SCURO = 0xFF_161616;
    /** Il fondo delle caselle. */
    public static final int CASELLA = 0xFF_1C1C1C;

    /** Il colore del testo. */
    public static final int TESTO = 0xFF_BFBFBF;

    private Pannello() {
    }

    /** Un riquadro a gradino. */
    public static void riquadro(GuiGraphics grafica, int x, int y, int larghezza, int altezza) {
        // The fill order matters: the background first, then the light top and left edges, then
        // the dark bottom and right edges, so the shadow wins at the two shared corners.
        grafica.fill(x, y, x + larghezza, y + altezza, FONDO);
        grafica.fill(x, y, x + larghezza, y + 1, BORDO_CHIARO);
        grafica.fill(x, y, x + 1, y + altezza, BORDO_CHIARO);
        grafica.fill(x, y + altezza - 1, x + larghezza, y + altezza, BORDO_SCURO);
        grafica.fill(x + larghezza - 1, y, x + larghezza, y + altezza, BORDO_SCURO);
    }

    /** La cornice incassata attorno a una casella da 16. */
    public static void casella(GuiGraphics grafica, int x, int y) {
        // The frame lies one pixel outside the 16-by-16 slot, spanning x-1 to x+17. The dark edge
        // on the top and left with the light edge on the bottom and right makes it look sunk in,
        // the reverse of riquadro.
        grafica.fill(x - 1, y - 1, x + 17, y + 17, CASELLA);
        grafica.fill(x - 1, y - 1, x + 17, y, BORDO_SCURO);
        grafica.fill(x - 1, y - 1, x, y + 17, BORDO_SCURO);
        grafica.fill(x - 1, y + 16, x + 17, y + 17, BORDO_CHIARO);
        grafica.fill(x + 16, y - 1, x + 17, y + 17, BORDO_CHIARO);
    }
}
