package it.sydetro.tempra.forgia;

import net.minecraft.util.RandomSource;

/**
 * I tiri di una forgiatura: valori da 0 a 1, spinti verso il basso dall'esponente K.
 */
public final class Tiro {

    /**
     * Esponente del tiro: più è alto, più i tiri si concentrano verso il basso.
     */
    public static final double K = 1.53;

    /**
     * Probabilità che una forgiatura abbia tutti i tiri alzati di BONUS_MAESTRO
     * (fino a 1).
     */
    public static final double PROBABILITA_MAESTRO = 0.005;
    public static final double BONUS_MAESTRO = 0.10;

    public static final int QUANTE = 4;

    private Tiro() {
    }

    /** Un singolo tiro, da 0 a 1. */
    public static double uno(RandomSource caso) {
        // nextDouble gives 0 to just under 1, so a roll is in 0..1 and leans low; for example 0.5
        // becomes about 0.35.
        return Math.pow(caso.nextDouble(), K);
    }

    /** I quattro tiri di una forgiatura, con la rara spinta del maestro. */
    public static double[] quattro(RandomSource caso) {
        double[] tiri = new double[QUANTE];
        for (int i = 0; i < QUANTE; i++) {
            tiri[i] = uno(caso);
        }
        // The master check is a fifth draw, so it changes the random sequence after the four
        // rolls.
        if (caso.nextDouble() < PROBABILITA_MAESTRO) {
            for (int i = 0; i < QUANTE; i++) {
                // The cap at 1 keeps boosted rolls inside the range quality expects.
                tiri[i] = Math.min(1, tiri[i] + BONUS_MAESTRO);
            }
        }
        return tiri;
    }

    /** La media dei tiri, quella che decide la qualità. */
    public static double media(double[] tiri) {
        double somma = 0;
        for (double t : tiri) {
            somma += t;
        }
        return tiri.length == 0 ? 0 : somma / tiri.length;
    }
}
