/*
 * Checks that Qualita.da turns a roll average into a grade by thresholds, and that a Forgiatura's
 * qualita() gets its grade from the mean of its rolls.
 */
package it.sydetro.tempra.forgia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** La qualita' dalla media dei tiri, per soglie. */
class QualitaTest {

    @Test
    void daLaMedia() {
        // The pair 0.299 and 0.30 brackets the lowest threshold: 0.299 is still GREZZA and 0.30 is
        // BUONA. Negative values and NaN also give GREZZA.
        assertEquals(List.of(Qualita.GREZZA, Qualita.GREZZA, Qualita.BUONA, Qualita.FINE, Qualita.SUPERBA,
                        Qualita.CAPOLAVORO, Qualita.GREZZA),
                List.of(Qualita.da(-1), Qualita.da(0.299), Qualita.da(0.30), Qualita.da(0.45), Qualita.da(0.57),
                        Qualita.da(0.70), Qualita.da(Double.NaN)));
        // Rolls 0.4 and 0.6 average to 0.5, which grades FINE.
        assertEquals(Qualita.FINE, new Forgiatura("SPADA", 1, 1.6, List.of(), List.of(0.4, 0.6), List.of(), 0, 0, 0, 1).qualita());
        assertEquals(Qualita.GREZZA, new Forgiatura("SPADA", 1, 1.6, List.of(), List.of(), List.of(), 0, 0, 0, 1).qualita());
    }
}
