/*
 * Checks Progetto's rules on plain values, with no server. Mirroring and rotation move both the
 * cells and the grip, and the grip is deduced from the drawing unless it is set. presaSolida
 * counts the cells around the grip, and the per-number strings are padded up to the index that was
 * set. A saved JSON that lacks the optional fields decodes to an empty design.
 */
package it.sydetro.tempra.progetto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.Test;

/** Le regole del disegno: specchio, rotazione, presa dedotta e solida, tratti, valori salvati. */
class ProgettoTest {

    private static int[] presa(Progetto d) {
        return new int[] { d.presaVeraX(), d.presaVeraY() };
    }

    @Test
    void specchioERotazionePortanoCaselleEPresa() {
        Progetto d = Progetto.vuoto("SPADA", "").con(2, 40, 1).con(3, 40, 2);
        Progetto s = d.specchiato();
        assertEquals(1, s.cifra(45, 40));
        assertEquals(2, s.cifra(44, 40));
        // The deduced grip moves with the mirror, from x 2 to 45.
        assertArrayEquals(new int[] { 45, 40 }, presa(s));
        assertEquals(d.pixel(), s.specchiato().pixel());

        Progetto r = d.ruotato();
        // Rotation sends (x, y) to (47 - y, x): (2, 40) becomes (7, 2) and (3, 40) becomes (7, 3).
        assertEquals(1, r.cifra(7, 2));
        assertEquals(2, r.cifra(7, 3));
        assertArrayEquals(new int[] { 7, 2 }, presa(r));
        assertEquals(d.pixel(), r.ruotato().ruotato().ruotato().pixel());
    }

    @Test
    void presaDedottaOIndicataESolida() {
        Progetto vuoto = Progetto.vuoto("SPADA", "");
        assertArrayEquals(new int[] { 6, 42 }, presa(vuoto));
        Progetto d = vuoto.con(10, 45, 1).con(2, 40, 1).con(20, 20, 1);
        assertArrayEquals(new int[] { 2, 40 }, presa(d));
        assertArrayEquals(new int[] { 20, 20 }, presa(d.conPresa(20, 20)));

        // Only the grip cell itself lies in the 5x5 square around the deduced grip (2, 40), so the
        // grip is not solid.
        assertFalse(d.presaSolida());
        Progetto cinque = d.conPresa(20, 20).con(18, 20, 1).con(19, 20, 1).con(21, 20, 1).con(22, 20, 1).con(23, 20, 1);
        assertFalse(cinque.presaSolida(), "5 caselle nel 5x5 attorno alla presa");
        // The cell at (20, 22) lies two rows below the grip, inside the square, which makes the
        // sixth cell.
        assertTrue(cinque.con(20, 22, 1).presaSolida(), "6 caselle");
    }

    @Test
    void trattiRiempitiFinoAllaCifra() {
        Progetto d = Progetto.vuoto("SPADA", "");
        // The strings hold one character per index, counted from 1, padded with each field's
        // default: 0 for blades, and 1 for thickness, as "18" shows.
        assertEquals("0001", d.conLama(4, true).lame());
        assertEquals("001", d.conMoto(3, Moto.GIRA).moti());
        assertEquals("18", d.conSpessore(2, 9).spessori());
        // Index 0 for a blade and index 21 for a motion leave the design equal to before.
        assertEquals(d, d.conLama(0, true).conMoto(21, Moto.GIRA));
    }

    @Test
    void unDisegnoSalvatoSenzaICampiFacoltativi() {
        JsonObject salvato = new JsonObject();
        salvato.addProperty("categoria", "ASCIA");
        salvato.addProperty("pixel", "0".repeat(Progetto.CASELLE));
        // The missing fields take the values of Progetto.vuoto, with an empty author.
        assertEquals(Progetto.vuoto("ASCIA", ""), Progetto.CODEC.decodifica(salvato));
    }
}
