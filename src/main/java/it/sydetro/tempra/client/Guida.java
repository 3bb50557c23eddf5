package it.sydetro.tempra.client;

import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.progetto.Progetto;

import net.minecraft.client.gui.GuiGraphics;

/**
 * La linea di riferimento su cui disporre la materia per la forgiatura.
 *
 * <p>È una linea dritta <b>a 45 gradi</b>, che taglia il blocco dal bordo in basso a sinistra
 * fino a quello in alto a destra: chi guarda la griglia da questo lato la vede col suo <b>manico
 * in basso a sinistra</b> e la lama che si alza verso destra.</p>
 */
public final class Guida {

    /** Quanto è largo il manico sulla sinistra del riquadro, in blocchi della griglia. */
    public static final int MANICO = 12;

    private static final int ZONA_MANICO = 0x33E0A040; // una fascia tenue nell'angolo del manico
    private static final int LINEA = 0x22FFFFFF;
    private static final int FILO = 0x2AE04A4A;

    private Guida() {}

    /**
     * Hanno manico e lama solo le categorie che non sono armature: le armature restano col
     * mirino piatto, e così chi non ha categoria.
     */
    public static boolean haManico(Categoria categoria) {
        return categoria != null && !categoria.eArmatura();
    }

    /**
     * Disegna le linee di guida nel riquadro già in scala.
     *
     * @param categoria la categoria di ciò che si sta forgiando: con un&rsquo;arma la guida è la lama
     *                  col manico; senza categoria, o ad armatura, resta il mirino piatto
     */
    public static void disegna(GuiGraphics grafica, Categoria categoria,
                               int x0, int y0, int lato) {
        // The grid is 48 cells per side, so pieno is the square's width in pixels; with lato 4
        // that is 192.
        int pieno = Progetto.LATO * lato;
        if (!haManico(categoria)) {
            // Mirino a croce: non c'è una direzione privilegiata.
            grafica.fill(x0 + pieno / 2, y0, x0 + pieno / 2 + 1, y0 + pieno, LINEA);
            grafica.fill(x0, y0 + pieno / 2, x0 + pieno, y0 + pieno / 2 + 1, LINEA);
            return;
        }
        // La zona del manico: un quadrato di MANICO blocchi nell'angolo in basso a sinistra.
        grafica.fill(x0, y0 + pieno - MANICO * lato, x0 + MANICO * lato, y0 + pieno, ZONA_MANICO);
        // Cell i sits in column i and row 47-i counted from the top, running from the bottom-left
        // corner to the top-right.
        for (int i = 0; i < Progetto.LATO; i++) {
            int cx = x0 + i * lato;
            int cy = y0 + pieno - (i + 1) * lato;
            grafica.fill(cx, cy, cx + lato, cy + lato, LINEA); // la diagonale della lama
        }
        // Il filo: una seconda diagonale, due file sotto quella della lama.
        for (int i = 2; i < Progetto.LATO; i++) {
            int cx = x0 + i * lato;
            // The edge runs two rows below the blade: at i=2 it sits at the bottom row, so it
            // starts at column 2 and never leaves the bottom.
            int cy = y0 + pieno - (i - 1) * lato;
            if (cy + lato <= y0 + pieno) // senza uscire dal fondo del riquadro
                grafica.fill(cx, cy, cx + lato, cy + lato, FILO);
        }
    }
}
