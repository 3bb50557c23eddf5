/*
 * Tests the clamping rules of Forgiatura for size, angle, hand and light, and what ripristina does
 * to a record.
 */
package it.sydetro.tempra.forgia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Le regole della forgiatura: taglia, angolo, mano, luce e ripristino. */
class ForgiaturaTest {

    @Test
    void limiti() {
        // Size is held between 0.85 and 3.0.
        assertEquals(List.of(0.85, 2.0, 3.0), List.of(Forgiatura.taglia(0.2), Forgiatura.taglia(2.0), Forgiatura.taglia(5.0)));
        // Angles wrap into −180..180: 370 → 10, −190 → 170, 190 → −170, and 540 → 180. Both 180
        // and −180 stay as they are.
        assertEquals(List.of(10.0, 170.0, -170.0, 180.0, -180.0, 180.0), List.of(Forgiatura.angolo(370),
                Forgiatura.angolo(-190), Forgiatura.angolo(190), Forgiatura.angolo(180), Forgiatura.angolo(-180),
                Forgiatura.angolo(540)));
        // Hand is held between −16 and 16, and light between 0 and 2.
        assertEquals(List.of(-16.0, 3.5, 16.0), List.of(Forgiatura.mano(-20), Forgiatura.mano(3.5), Forgiatura.mano(20)));
        assertEquals(List.of(0.0, 1.3, 2.0), List.of(Forgiatura.luce(-1), Forgiatura.luce(1.3), Forgiatura.luce(2.5)));
    }

    @Test
    void ripristinaRimetteIPrecedenti() {
        Forgiatura f = new Forgiatura("SPADA", 0.4, 2.5, List.of("minecraft:generic.luck"), List.of(0.9, 0.8),
                List.of(0.1, 0.2), 45, 1, 2, 1.5);
        assertTrue(f.puoRipristinare());
        Forgiatura tornata = f.ripristina();
        // The earlier list (0.1, 0.2) becomes the current one and the earlier list empties; every
        // other field is kept.
        assertEquals(new Forgiatura("SPADA", 0.4, 2.5, List.of("minecraft:generic.luck"), List.of(0.1, 0.2),
                List.of(), 45, 1, 2, 1.5), tornata);
        assertFalse(tornata.puoRipristinare());
        // With nothing left to restore, ripristina returns the same instance.
        assertSame(tornata, tornata.ripristina());
    }
}
