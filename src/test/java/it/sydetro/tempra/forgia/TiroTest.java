package it.sydetro.tempra.forgia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.LongStream;

import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.Test;

/** I tiri: un numero a caso elevato a K, e la rara spinta del maestro (+0.10, fino a 1) dal quinto numero. */
class TiroTest {

    /** The four rolls expected from the seed's first four numbers, with the master's push or not. */
    private static double[] attesi(long seme, boolean maestro) {
        // Rebuilds by hand what Tiro.quattro must return for the same seed. The master's push adds
        // BONUS_MAESTRO and is capped at 1.
        RandomSource caso = RandomSource.create(seme);
        double[] tiri = new double[4];
        for (int i = 0; i < 4; i++) {
            tiri[i] = Math.pow(caso.nextDouble(), Tiro.K);
            if (maestro) tiri[i] = Math.min(1, tiri[i] + Tiro.BONUS_MAESTRO);
        }
        return tiri;
    }

    private static boolean maestro(long seme) {
        RandomSource caso = RandomSource.create(seme);
        // The push is decided by the fifth number, so the first four are drawn and thrown away to
        // reach it.
        for (int i = 0; i < 4; i++) caso.nextDouble();
        return caso.nextDouble() < Tiro.PROBABILITA_MAESTRO;
    }

    @Test
    void quattroTiriEIlMaestro() {
        assertEquals(Math.pow(RandomSource.create(3).nextDouble(), Tiro.K), Tiro.uno(RandomSource.create(3)));
        // orElseThrow fails the test if none of the 100000 seeds gives the wanted case.
        long comune = LongStream.range(0, 100_000).filter(s -> !maestro(s)).findFirst().orElseThrow();
        long raro = LongStream.range(0, 100_000).filter(TiroTest::maestro).findFirst().orElseThrow();
        assertArrayEquals(attesi(comune, false), Tiro.quattro(RandomSource.create(comune)));
        assertArrayEquals(attesi(raro, true), Tiro.quattro(RandomSource.create(raro)));
        assertEquals(0.25, Tiro.media(new double[] {0.1, 0.4}), 1e-12);
        // An empty array has mean 0, not NaN.
        assertEquals(0.0, Tiro.media(new double[0]));
    }
}
