package it.sydetro.tempra.forgia;

import it.sydetro.tempra.progetto.Progetto;

import java.util.Arrays;
import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.world.item.ItemStack;

/**
 * Costi in materiali di un progetto.
 * <p>
 * Si conta quanti pixel ha ciascun materiale: ogni {@value #PIXEL_PER_UNITA} pixel costa uno
 * stecco, arrotondando per eccesso, con un minimo di uno.
 */
public final class Costi {

    /** Pixel di un materiale per ogni stecco consumato. */
    public static final int PIXEL_PER_UNITA = 64;

    /** Quota del costo pieno per una riforgia. */
    public static final double QUOTA_RIFORGIA = 0.75;

    /** Quota del costo pieno per un taglio. */
    public static final double QUOTA_TAGLIA = 0.25;

    private Costi() {}

    /**
     * Il costo corretto per i materiali scelti: un materiale scelto che non si impila costa
     * sempre uno.
     */
    public static int[] correttoPer(int[] costo, List<ItemStack> scelti) {
        // Works on a copy; the input array is left as it was.
        int[] fuori = costo.clone();
        // Stops at the shorter of the two lists; costs past the chosen materials keep their value.
        for (int i = 0; i < fuori.length && i < scelti.size(); i++) {
            ItemStack quale = scelti.get(i);
            // Items that cannot stack would need several separate items, so they cost exactly one.
            if (!quale.isEmpty() && quale.getMaxStackSize() <= 1) {
                fuori[i] = 1;
            }
        }
        return fuori;
    }

    /** Quanti stecchi chiede il progetto, uno per materiale, nell'ordine dei materiali. */
    public static int[] perMateriale(Progetto disegno) {
        int quanti = disegno.quantiMateriali();
        int[] costo = new int[quanti];
        if (quanti == 0) {
            return costo;
        }

        int[] pixel = new int[quanti];
        for (int y = 0; y < Progetto.LATO; y++) {
            for (int x = 0; x < Progetto.LATO; x++) {
                int cifra = disegno.cifra(x, y);
                // Digit 0 is empty; digits beyond the number of materials are ignored and cost
                // nothing.
                if (cifra > 0 && cifra <= quanti) {
                    pixel[cifra - 1]++;
                }
            }
        }

        for (int i = 0; i < quanti; i++) {
            // Ceiling division: 130 pixels gives (130 + 63) / 64 = 3. A material with no pixels
            // still costs 1.
            costo[i] = Math.max(1, (pixel[i] + PIXEL_PER_UNITA - 1) / PIXEL_PER_UNITA);
        }
        return costo;
    }

    /** Il costo di una lavorazione come quota del costo pieno, con un minimo di uno per materiale. */
    public static int[] perOperazione(Progetto disegno, double quota) {
        int[] pieno = perMateriale(disegno);
        int[] fuori = new int[pieno.length];
        for (int i = 0; i < pieno.length; i++) {
            // Example: full cost 3 with a cut share of 0.25 gives ceil(0.75) = 1; with the reforge
            // share of 0.75 it gives ceil(2.25) = 3.
            fuori[i] = Math.max(1, (int) Math.ceil(pieno[i] * quota));
        }
        return fuori;
    }

    /**
     * Quali materiali chiedere a una riforgia: i piu' rari per primi, tre quarti del totale
     * arrotondati per eccesso, almeno uno.
     *
     * @param prezzo la rarita' di un materiale, dato il suo id
     */
    public static int[] scelteRiforgia(Progetto disegno, ToIntFunction<String> prezzo) {
        int quanti = disegno.quantiMateriali();
        if (quanti <= 0) {
            return new int[0];
        }

        Integer[] ordine = new Integer[quanti];
        for (int i = 0; i < quanti; i++) {
            ordine[i] = i;
        }
        // Il piu' raro per primo.
        Arrays.sort(ordine, (a, b) -> {
            // Indices past the material list get rarity 0 and sort last.
            int pa = a.intValue() < disegno.materiali().size() ? prezzo.applyAsInt(disegno.materiali().get(a)) : 0;
            int pb = b.intValue() < disegno.materiali().size() ? prezzo.applyAsInt(disegno.materiali().get(b)) : 0;
            return Integer.compare(pb, pa);
        });

        // Example: 4 materials give ceil(3.0) = 3; 5 give ceil(3.75) = 4; 1 gives 1.
        int presi = Math.max(1, (int) Math.ceil(quanti * QUOTA_RIFORGIA));
        int[] fuori = new int[presi];
        for (int i = 0; i < presi; i++) {
            fuori[i] = ordine[i];
        }
        return fuori;
    }

    /**
     * No overflow check; totals are expected to stay small.
     */
    public static int somma(int[] costo) {
        int totale = 0;
        for (int n : costo) {
            totale += n;
        }
        return totale;
    }
}
