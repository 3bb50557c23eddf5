/*
 * Pixel layout for the forge screen: a 300 by 304 panel, fixed positions for its areas, and
 * helpers that place 16-pixel slots either in rows of ten or evenly around a circle. The circle
 * helpers share the angle and radius rules below.
 */
package it.sydetro.tempra.blocco;

public final class Disposizione {

    public static final int LARGHEZZA = 300;
    public static final int ALTEZZA = 304;

    /**
     * Rows hold ten slots, 18 pixels apart horizontally, with rows 28 pixels apart vertically.
     */
    public static final int PER_RIGA = 10;
    public static final int FILA_X = 52;
    public static final int FILA_Y = 46;
    public static final int FILA_PASSO_Y = 28;

    public static final int NUMERI_SOPRA = 10;
    public static final int COLONNA_X = 26;
    public static final int PROGETTO_Y = 104;
    public static final int ARMA_Y = 126;
    public static final int RUNA_Y = 62;

    public static final int SIMBOLO_X = 8;

    public static final int ANTEPRIMA_X = 76;
    public static final int ANTEPRIMA_Y = 104;
    public static final int ANTEPRIMA_PASSO = 2;

    public static final int PULSANTI_X = 200;
    public static final int PULSANTI_Y = 104;
    public static final int PULSANTI_LARGHEZZA = 88;

    public static final int AVVISI_X = 8;
    public static final int AVVISI_Y = 93;
    /**
     * 284 pixels, which with AVVISI_X of 8 leaves an 8-pixel margin on both sides.
     */
    public static final int AVVISI_LARGHEZZA = LARGHEZZA - 16;

    public static final int SCAMBIA_X = 22;
    public static final int SCAMBIA_Y = 146;
    public static final int SCAMBIA_LARGHEZZA = 44;
    public static final int SCAMBIA_ALTEZZA = 16;

    public static final int TESTO_X = 8;
    public static final int TESTO_Y = 168;

    public static final int INVENTARIO_X = 69;
    public static final int INVENTARIO_Y = 218;

    public static final int BARRA_Y = 278;

    public static final int ETICHETTA_Y = 208;

    public static final int TAB_X = 8;
    public static final int TAB_Y = 18;
    public static final int TAB_LARGHEZZA = 92;
    public static final int TAB_ALTEZZA = 16;

    public static final int CERCHIO_CX = 96;
    public static final int CERCHIO_CY = 132;
    public static final int CERCHIO_RAGGIO = 62;

    // Raggio che lascia circa 22 pixel di circonferenza per casella, limitato tra 38 e CERCHIO_RAGGIO
    public static int raggio(int quanti) {
        // Example: 12 slots give 264 / 6.283 = 42.02, rounded up to 43; 10 slots give 36, raised
        // to 38; 20 slots give 71, lowered to 62.
        int voluto = (int) Math.ceil(quanti * 22 / (2 * Math.PI));
        return Math.max(38, Math.min(CERCHIO_RAGGIO, voluto));
    }

    // Con due caselle si parte da destra, altrimenti dall'alto
    private static double angolo(int posto, int quanti) {
        double partenza = quanti == 2 ? 0.0 : -Math.PI / 2;
        // Slots are spread evenly clockwise on screen, since y grows downward; with 4 slots the
        // angles put them at top, right, bottom and left, and with 2 at right and left.
        return partenza + 2 * Math.PI * posto / quanti;
    }

    public static int cerchioX(int posto, int quanti) {
        // Subtracting 8 centres a 16-pixel slot on the circle point; slot 0 of 4 gets x 96 - 8 =
        // 88 and y 132 - 38 - 8 = 86.
        return CERCHIO_CX + (int) Math.round(Math.cos(angolo(posto, quanti)) * raggio(quanti)) - 8;
    }

    public static int cerchioY(int posto, int quanti) {
        return CERCHIO_CY + (int) Math.round(Math.sin(angolo(posto, quanti)) * raggio(quanti)) - 8;
    }

    public static int rigaX(int posto) {
        // Example: slot 13 is column 3, so x = 52 + 3 * 18 = 106.
        return FILA_X + posto % PER_RIGA * 18;
    }

    public static int rigaY(int posto) {
        // Example: slot 13 is on row 1, so y = 46 + 28 = 74.
        return FILA_Y + posto / PER_RIGA * FILA_PASSO_Y;
    }

    /**
     * Only static members are used, so no instance is ever created.
     */
    private Disposizione() {
    }
}
