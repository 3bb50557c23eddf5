/*
 * Tests the material costs of a design. Each number costs one piece per 64 cells, rounded up, and
 * at least 1. The tests also cover the per-operation quotas, the correction for non-stackable
 * stacks, and which numbers a reforge asks for, ordered by price.
 */
package it.sydetro.tempra.forgia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.List;
import java.util.Map;

import it.sydetro.tempra.progetto.Progetto;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import ospite.Ospite;
import ospite.Vaniglia;

/** I costi: un pezzo ogni 64 celle per eccesso, le quote, i non impilabili e le scelte della riforgia. */
class CostiTest {

    private static Progetto disegno(int... celle) {
        // Cells are laid out row by row across 48 columns: number 1's cells first, then number
        // 2's, with one running index.
        Progetto p = Progetto.vuoto("SPADA", "");
        int i = 0;
        for (int numero = 1; numero <= celle.length; numero++) {
            for (int k = 0; k < celle[numero - 1]; k++, i++) p = p.con(i % 48, i / 48, numero);
        }
        return p;
    }

    @Test
    void perMaterialeEPerOperazione() {
        // 64 cells cost 1, 65 cost 2, 130 cost 3; a number without cells still costs 1
        Progetto p = disegno(64, 65, 130, 0, 1);
        // ceil(n/64) with a minimum of 1: 64 → 1, 65 → 2, 130 → 3, 0 → 1, 1 → 1. A design with no
        // numbers costs nothing.
        assertArrayEquals(new int[] {1, 2, 3, 1, 1}, Costi.perMateriale(p));
        assertArrayEquals(new int[] {1, 2, 3, 1, 1}, Costi.perOperazione(p, Costi.QUOTA_RIFORGIA));
        // With QUOTA_TAGLIA each number costs 1, whatever its size.
        assertArrayEquals(new int[] {1, 1, 1, 1, 1}, Costi.perOperazione(p, Costi.QUOTA_TAGLIA));
        assertArrayEquals(new int[0], Costi.perMateriale(Progetto.vuoto("SPADA", "")));
    }

    @Test
    void correttoPerINonImpilabili() {
        Ospite.server();
        int[] costo = {3, 2, 5, 4};
        // The sword is not stackable, so its 3 drops to 1. The ingots keep 2, the empty stack
        // keeps 5, and the fourth cost, with no stack, keeps 4.
        assertArrayEquals(new int[] {1, 2, 5, 4}, Costi.correttoPer(costo, List.of(new ItemStack(Vaniglia.DIAMOND_SWORD),
                new ItemStack(Vaniglia.IRON_INGOT, 64), ItemStack.EMPTY)));
        // The input array is left unchanged.
        assertArrayEquals(new int[] {3, 2, 5, 4}, costo);
    }

    @Test
    void scelteRiforgiaDalPiuRaro() {
        Map<String, Integer> prezzi = Map.of("a", 2, "b", 8, "c", 1, "d", 25);
        Progetto quattro = disegno(1, 1, 1, 1).conMateriali(List.of("a", "b", "c", "d"));
        // Prices d 25, b 8, a 2 and c 1 give indices 3, 1, 0 by falling price; the cheapest, c, is
        // left out.
        assertArrayEquals(new int[] {3, 1, 0}, Costi.scelteRiforgia(quattro, prezzi::get));
        // a number with no material named counts as the cheapest; five numbers ask four
        Progetto cinque = disegno(1, 1, 1, 1, 1).conMateriali(List.of("a", "b", "c", "d"));
        // Here the fifth number, with no material, is the one dropped as cheapest, so c at index 2
        // is asked too.
        assertArrayEquals(new int[] {3, 1, 0, 2}, Costi.scelteRiforgia(cinque, prezzi::get));
        assertArrayEquals(new int[] {0}, Costi.scelteRiforgia(disegno(1).conMateriali(List.of("c")), prezzi::get));
    }
}
