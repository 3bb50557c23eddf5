package it.sydetro.tempra.blocco;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Le regole di posizione: la fila a capo ogni dieci, il raggio del cerchio e il punto di partenza. */
class DisposizioneTest {

    @Test
    void filaECerchio() {
        // Index 13 wraps to column 3 of the second row. Columns are 18 px apart (52 + 3 × 18 =
        // 106) and rows 28 px apart (46 to 74).
        assertEquals(52, Disposizione.rigaX(0));
        assertEquals(46, Disposizione.rigaY(9));
        assertEquals(106, Disposizione.rigaX(13));
        assertEquals(74, Disposizione.rigaY(13));

        // about 22 px of circumference per place, between 38 and 62
        assertEquals(38, Disposizione.raggio(2));
        // Two places would give about 7 px and are clamped up to 38; twenty would give about 70
        // and are clamped down to 62.
        assertEquals(43, Disposizione.raggio(12));
        assertEquals(62, Disposizione.raggio(20));

        // two places start on the right; more start at the top and go clockwise on screen
        assertEquals(126, Disposizione.cerchioX(0, 2));
        assertEquals(124, Disposizione.cerchioY(0, 2));
        assertEquals(50, Disposizione.cerchioX(1, 2));
        // Four places use the same centre but start at the top (88, 124 − 38 = 86), and the next
        // one lands on the right, which is clockwise on screen.
        assertEquals(88, Disposizione.cerchioX(0, 4));
        assertEquals(86, Disposizione.cerchioY(0, 4));
        assertEquals(126, Disposizione.cerchioX(1, 4));
        assertEquals(124, Disposizione.cerchioY(1, 4));
    }
}
