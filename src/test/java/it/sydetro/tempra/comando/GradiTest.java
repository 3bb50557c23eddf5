/*
 * Tests the grade thresholds of Livello.da, the points still missing to the next grade, and when
 * Mestiere.aggiungi reports a climb for a fresh player.
 */
package it.sydetro.tempra.comando;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.sydetro.tempra.mestiere.Livello;
import it.sydetro.tempra.mestiere.Mestiere;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** I gradi: soglie di Livello.da, punti mancanti, e quando Mestiere.aggiungi fa salire. */
class GradiTest {

    @Test
    void regoleDeiGradi() {
        // Anything under 250, negatives included, is Apprendista; Artigiano starts at 250 and
        // Esperto at 800.
        assertEquals(Livello.APPRENDISTA, Livello.da(-5));
        assertEquals(Livello.APPRENDISTA, Livello.da(249));
        assertEquals(Livello.ARTIGIANO, Livello.da(250));
        assertEquals(Livello.ESPERTO, Livello.da(800));
        assertEquals(Livello.MAESTRO_FORGIATORE, Livello.da(99_999));

        // 250 − 100 = 150 are missing; past the threshold the value goes negative, 250 − 300 =
        // −50; the top grade gives −1.
        assertEquals(150, Livello.APPRENDISTA.mancanti(100));
        assertEquals(-50, Livello.APPRENDISTA.mancanti(300));
        assertEquals(-1, Livello.MAESTRO_FORGIATORE.mancanti(5000));

        ServerPlayer steve = Ospite.server().entra("Steve", false);
        // Adding zero or a negative amount returns false and leaves the points at 0.
        assertFalse(Mestiere.aggiungi(steve, 0));
        assertFalse(Mestiere.aggiungi(steve, -10));
        assertEquals(0, Mestiere.punti(steve));
        assertFalse(Mestiere.aggiungi(steve, 249));
        // 249 + 1 = 250 reaches Artigiano, so only this call returns true.
        assertTrue(Mestiere.aggiungi(steve, 1));
        assertEquals(Livello.ARTIGIANO, Mestiere.livello(steve));
        // Several grades at once still read as one climb.
        assertTrue(Mestiere.aggiungi(steve, 5000));
        // 250 + 5000 = 5250.
        assertEquals(5250, Mestiere.punti(steve));
        assertEquals(Livello.MAESTRO_FORGIATORE, Mestiere.livello(steve));
    }
}
