package it.sydetro.tempra.progetto;

/** Tutte le misure del foglio, in un posto solo. */
public final class Foglio {

    public static final int LARGHEZZA = 300;
    public static final int ALTEZZA = 300;

    /* Linguette categoria, in alto, cliccabili */
    public static final int TAB_X = 10;
    public static final int TAB_Y = 18;
    public static final int TAB_LARGHEZZA = 92;
    public static final int TAB_ALTEZZA = 16;

    /* Campo del nome dell'arma */
    public static final int NOME_X = 30;
    public static final int NOME_Y = 40;
    public static final int NOME_LARGHEZZA = 96;

    /* Scritta della categoria */
    public static final int CATEGORIA_Y = 40;

    /* La griglia di disegno */
    public static final int GRIGLIA_X = 10;
    public static final int GRIGLIA_Y = 60;
    /**
     * Each of the 48 cells is 4 pixels on a side, so the grid spans 192 pixels from GRIGLIA_X.
     */
    public static final int CASELLA = 4;

    /* Gomma: il bottone che fa tornare trasparente una casella */
    public static final int GOMMA_X = 10;
    public static final int GOMMA_Y = 264;

    /* Numeri dei colori, dieci per riga */
    public static final int PER_RIGA = 10;
    public static final int NUMERI_X = 32;
    public static final int NUMERI_Y = 256;
    public static final int NUMERI_PASSO = 18;
    /**
     * The trait column uses the same row step as the colour numbers.
     */
    public static final int NUMERI_PASSO_Y = 20;

    /* Colonna dei tratti, a destra */
    public static final int COLONNA_X = 216;
    public static final int COLONNA_LARGHEZZA = 80;
    public static final int TRATTI_Y = 192;
    public static final int TRATTI_PASSO = NUMERI_PASSO_Y;

    /* Lato delle frecce */
    public static final int FRECCIA = 14;

    /* Casella dove si mette il foglio da disegnare */
    public static final int CASELLA_X = 272;
    public static final int CASELLA_Y = 38;

    private Foglio() {
    }

    public static int numeroX(int posto) {
        // Example: position 13 sits in column 3 of row 1, so x = 32 + 3 × 18 = 86 and y = 256 + 20
        // = 276.
        return NUMERI_X + (posto % PER_RIGA) * NUMERI_PASSO;
    }

    public static int numeroY(int posto) {
        return NUMERI_Y + (posto / PER_RIGA) * NUMERI_PASSO_Y;
    }
}
