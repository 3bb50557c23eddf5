package it.sydetro.tempra.client.modello;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Le regole del rilievo su una griglia 48x48: anelli, profondita', angoli. */
class RilievoTest {

    private static int[] quadrato(int da, int lato) {
        int[] m = new int[48 * 48];
        // A filled square of side lato, with its top-left corner at (da, da).
        for (int y = da; y < da + lato; y++) for (int x = da; x < da + lato; x++) m[y * 48 + x] = 1;
        return m;
    }

    @Test
    void anelliDalContornoVersoIlCentro() {
        // Square over columns and rows 10 to 16; row 13 is its middle row.
        Rilievo r = new Rilievo(quadrato(10, 7));
        // Row 13 across the 7x7 square: contour, second ring, then the core.
        assertArrayEquals(new byte[] {0, 1, 2, 2, 2, 1, 0}, java.util.Arrays.copyOfRange(r.anello, 13 * 48 + 10, 13 * 48 + 17));
        // Thickness by ring: 0.42 on the contour, 0.74 on the second ring, 1 in the core.
        assertEquals(0.42f, r.spessore[13 * 48 + 10]);
        assertEquals(0.74f, r.spessore[13 * 48 + 11]);
        assertEquals(1f, r.spessore[13 * 48 + 13]);
        // Column 9 is outside the shape, so it has no thickness.
        assertEquals(0f, r.spessore[13 * 48 + 9]);
    }

    @Test
    void profonditaDalBordo() {
        Rilievo r = new Rilievo(quadrato(10, 7));
        // Unlike the rings, depth keeps counting: 3 at the centre of a 7x7 square.
        assertArrayEquals(new byte[] {0, 1, 2, 3, 2, 1, 0}, java.util.Arrays.copyOfRange(r.profondo, 13 * 48 + 10, 13 * 48 + 17));
    }

    @Test
    void angoliSmussatiSoloSulleDiagonali() {
        // An octagon-like blob: rows 10 and 13 are two cells wide, rows 11 and 12 four.
        int[] m = new int[48 * 48];
        // Each entry is {row, first column, last column}.
        int[][] righe = {{10, 13, 14}, {11, 12, 15}, {12, 12, 15}, {13, 13, 14}};
        for (int[] r : righe) for (int x = r[1]; x <= r[2]; x++) m[r[0] * 48 + x] = 1;
        Rilievo r = new Rilievo(m);
        assertEquals(Rilievo.ALTO_SINISTRA, r.angolo[11 * 48 + 12]);
        assertEquals(Rilievo.ALTO_DESTRA, r.angolo[11 * 48 + 15]);
        assertEquals(Rilievo.BASSO_DESTRA, r.angolo[12 * 48 + 15]);
        assertEquals(Rilievo.BASSO_SINISTRA, r.angolo[12 * 48 + 12]);
        // A square's corner has no filled diagonal beside it: it stays square.
        assertEquals(Rilievo.DIRITTO, new Rilievo(quadrato(10, 7)).angolo[10 * 48 + 10]);
    }
}
