package it.sydetro.tempra.client.modello;

import it.sydetro.tempra.progetto.Progetto;

import java.util.Arrays;

/**
 * Rilievo di una griglia di 48x48 celle: tono di ogni cella, spessore ad anelli dal contorno,
 * profondita' dal bordo e angoli da smussare.
 */
final class Rilievo {

    /**
     * Tone multipliers: above 1 lightens, below 1 darkens; PIENO leaves the cell as it is.
     */
    private static final float PIENO = 1.0f;
    private static final float SPIGOLO_CHIARO = 1.38f;
    private static final float SPIGOLO_SCURO  = 0.52f;
    private static final float BORDO_CHIARO   = 1.16f;
    private static final float BORDO_SCURO    = 0.78f;

    /** Spessore di ogni anello, da fuori a dentro. */
    private static final float[] ANELLI = {0.42f, 0.74f, 1f};

    /**
     * Values stored in angolo; each names the corner of the cell that gets cut off.
     */
    static final byte DIRITTO       = 0;
    static final byte ALTO_SINISTRA = 1;
    static final byte ALTO_DESTRA   = 2;
    static final byte BASSO_DESTRA  = 3;
    static final byte BASSO_SINISTRA = 4;

    /** Tono di ogni cella. */
    final float[] tono;

    /** Spessore di ogni cella, 0..1. Zero dove non c'e' ferro. */
    final float[] spessore;

    /** A quale anello appartiene ogni cella (0 = contorno). */
    final byte[] anello;

    /** Distanza di ogni cella dal contorno, 0 sul bordo. */
    final byte[] profondo;

    /** Vertice smussato di ogni cella, o {@link #DIRITTO}. */
    final byte[] angolo;

    /**
     * maschera holds one piece id per cell, 0 for empty, row by row on a 48x48 grid, so it needs
     * at least 48*48 entries. Cells of different pieces count as full for outlines and depth.
     */
    Rilievo(int[] maschera) {
        tono = new float[maschera.length];
        spessore = new float[maschera.length];
        anello = new byte[maschera.length];
        profondo = new byte[maschera.length];

        final int lato = Progetto.LATO;

        for (int y = 0; y < lato; y++) {
            for (int x = 0; x < lato; x++) {
                int qui = maschera[y * lato + x];
                if (qui == 0) {
                    continue;
                }
                boolean su = vuoto(maschera, x, y - 1);
                boolean giu = vuoto(maschera, x, y + 1);
                boolean sinistra = vuoto(maschera, x - 1, y);
                boolean destra = vuoto(maschera, x + 1, y);
                // One cell thick, with empty space on both sides horizontally or vertically.
                boolean sottile = (sinistra && destra) || (su && giu);

                if (sottile) {
                    // Il filo prende luce da tutti e due i lati.
                    tono[y * lato + x] = PIENO;
                    continue;
                }
                // Contro la luce generale.
                if (giu || destra) {
                    tono[y * lato + x] = SPIGOLO_SCURO;
                } else if (su || sinistra) {
                    tono[y * lato + x] = SPIGOLO_CHIARO;
                } else if (altro(maschera, x, y + 1, qui) || altro(maschera, x + 1, y, qui)) {
                    // Piu' in ombra dove confina con un altro pezzo in basso o a destra.
                    tono[y * lato + x] = BORDO_SCURO;
                } else if (altro(maschera, x, y - 1, qui) || altro(maschera, x - 1, y, qui)) {
                    // Piu' in luce dove confina con un altro pezzo in alto o a sinistra.
                    tono[y * lato + x] = BORDO_CHIARO;
                } else {
                    tono[y * lato + x] = PIENO;
                }
            }
        }

        // anelli also fills profondo through distanze.
        anelli(maschera);

        // angolo is created only here, so smussi must run after this line.
        angolo = new byte[maschera.length];
        smussi(maschera);
    }

    /**
     * Segna gli angoli da smussare: celle con il vuoto su due lati contigui, pieno sugli altri
     * due, e ferro su una delle diagonali adatte.
     */
    private void smussi(int[] maschera) {
        final int lato = Progetto.LATO;
        for (int y = 0; y < lato; y++) {
            for (int x = 0; x < lato; x++) {
                if (maschera[y * lato + x] == 0) {
                    continue;
                }
                boolean su = vuoto(maschera, x, y - 1);
                boolean giu = vuoto(maschera, x, y + 1);
                boolean sinistra = vuoto(maschera, x - 1, y);
                boolean destra = vuoto(maschera, x + 1, y);
                // Ferro su almeno una delle due celle di ciascuna diagonale.
                boolean anti = pieno(maschera, x + 1, y - 1) || pieno(maschera, x - 1, y + 1);
                boolean dritta = pieno(maschera, x - 1, y - 1) || pieno(maschera, x + 1, y + 1);
                if (su && sinistra && !giu && !destra && anti) {
                    angolo[y * lato + x] = ALTO_SINISTRA;
                } else if (su && destra && !giu && !sinistra && dritta) {
                    angolo[y * lato + x] = ALTO_DESTRA;
                } else if (giu && destra && !su && !sinistra && anti) {
                    angolo[y * lato + x] = BASSO_DESTRA;
                } else if (giu && sinistra && !su && !destra && dritta) {
                    angolo[y * lato + x] = BASSO_SINISTRA;
                }
            }
        }
    }

    private static boolean pieno(int[] maschera, int x, int y) {
        return !vuoto(maschera, x, y);
    }

    private void anelli(int[] maschera) {
        final int lato = Progetto.LATO;
        int[] quale = new int[maschera.length];
        // Cells that no pass reaches keep the innermost ring.
        Arrays.fill(quale, ANELLI.length - 1);

        // Anello 0: il contorno, cioe' ogni cella che non ha tutte e quattro le facce piene.
        for (int y = 0; y < lato; y++) {
            for (int x = 0; x < lato; x++) {
                if (maschera[y * lato + x] == 0) {
                    continue;
                }
                // Grid edges count as empty, so full cells on the border of the grid are always on
                // ring 0.
                if (vuoto(maschera, x, y - 1) || vuoto(maschera, x, y + 1)
                    || vuoto(maschera, x - 1, y) || vuoto(maschera, x + 1, y)) {
                    quale[y * lato + x] = 0;
                }
            }
        }
        // Ogni anello successivo prende le celle che confinano con l'anello precedente.
        for (int anello = 1; anello < ANELLI.length - 1; anello++) {
            for (int y = 0; y < lato; y++) {
                for (int x = 0; x < lato; x++) {
                    int posto = y * lato + x;
                    // Skips empty cells and cells already assigned to an outer ring.
                    if (maschera[posto] == 0 || quale[posto] < anello) {
                        continue;
                    }
                    if (vicinoA(quale, maschera, x, y, anello - 1)) {
                        quale[posto] = anello;
                    }
                }
            }
        }
        for (int posto = 0; posto < maschera.length; posto++) {
            // Empty cells keep thickness 0 and ring 0, so anello alone does not tell empty from
            // contour.
            spessore[posto] = maschera[posto] == 0 ? 0f : ANELLI[quale[posto]];
            anello[posto] = (byte) quale[posto];
        }
        distanze(maschera);
    }

    /**
     * Distanza di ogni cella piena dal vuoto, in due passate (in avanti e all'indietro),
     * limitata a 127.
     */
    private void distanze(int[] maschera) {
        final int lato = Progetto.LATO;
        int[] quanto = new int[maschera.length];
        for (int y = 0; y < lato; y++) {
            for (int x = 0; x < lato; x++) {
                int posto = y * lato + x;
                if (maschera[posto] == 0) {
                    continue;
                }
                // Outside the grid counts as 0, meaning empty, as in vuoto.
                int su = y > 0 ? quanto[posto - lato] : 0;
                int sinistra = x > 0 ? quanto[posto - 1] : 0;
                // Forward pass: distance from empty space above or to the left. The backward pass
                // adds below and right, giving a four-neighbour distance.
                quanto[posto] = Math.min(su, sinistra) + 1;
            }
        }
        for (int y = lato - 1; y >= 0; y--) {
            for (int x = lato - 1; x >= 0; x--) {
                int posto = y * lato + x;
                if (maschera[posto] == 0) {
                    continue;
                }
                int giu = y + 1 < lato ? quanto[posto + lato] : 0;
                int destra = x + 1 < lato ? quanto[posto + 1] : 0;
                // Example: in a single row of full cells both passes give 1 everywhere, so every
                // cell has depth 0.
                quanto[posto] = Math.min(quanto[posto], Math.min(giu, destra) + 1);
            }
        }
        for (int posto = 0; posto < maschera.length; posto++) {
            // -1: il contorno (quanto = 1) e' una profondita' zero.
            profondo[posto] = maschera[posto] == 0 ? 0 : (byte) Math.min(127, quanto[posto] - 1);
        }
    }

    private static boolean vicinoA(int[] quale, int[] maschera, int x, int y, int anello) {
        final int lato = Progetto.LATO;
        // Four neighbours only; diagonals do not count as touching.
        int[][] passi = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
        for (int[] passo : passi) {
            int nx = x + passo[0];
            int ny = y + passo[1];
            if (nx < 0 || ny < 0 || nx >= lato || ny >= lato) {
                continue;
            }
            if (maschera[ny * lato + nx] != 0 && quale[ny * lato + nx] == anello) {
                return true;
            }
        }
        return false;
    }

    /**
     * Anything off the grid counts as empty.
     */
    private static boolean vuoto(int[] maschera, int x, int y) {
        final int lato = Progetto.LATO;
        if (x < 0 || y < 0 || x >= lato || y >= lato) {
            return true;
        }
        return maschera[y * lato + x] == 0;
    }

    /** Se la cella e' piena ma appartiene a un pezzo diverso da {@code qui}. */
    private static boolean altro(int[] maschera, int x, int y, int qui) {
        final int lato = Progetto.LATO;
        // Off the grid there is no other piece, unlike vuoto, which treats it as empty.
        if (x < 0 || y < 0 || x >= lato || y >= lato) {
            return false;
        }
        int la = maschera[y * lato + x];
        return la != 0 && la != qui;
    }
}
