package it.sydetro.tempra.luce;

import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.progetto.Tavolozza;
import it.sydetro.tempra.registro.Armi;
import it.sydetro.tempra.registro.Componenti;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "tempra")
public final class LuceViva {

    /** Quota di pixel luminosi oltre la quale l'arma da' tutta la sua luce. */
    private static final double PIENA = 0.34;

    /** Non si riconta a ogni scatto: la luce non serve a quel ritmo lì. */
    private static final int OGNI = 5;

    /** Quante forme ci si ricorda, così non si riconta lo stesso disegno in eterno. */
    private static final int RICORDI = 256;

    /* Si ricorda quanta luce dà ogni forma già vista, togliendo per prima la meno usata. */
    private static final Map<String, Integer> MEMORIA = Collections.synchronizedMap(
            new LinkedHashMap<String, Integer>(16, 0.75f, true) {
                // Access order (the third constructor argument true) together with this cap gives
                // least-recently-used eviction once there are more than 256 entries.
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Integer> vecchio) {
                    return size() > RICORDI;
                }
            });

    private LuceViva() {
    }

    /** Ogni pochi tick, sul server, accende la lampada di chi tiene un'arma luminosa in una delle due mani. */
    @SubscribeEvent
    public static void addosso(PlayerTickEvent.Post evento) {
        Player chi = evento.getEntity();
        // Only on the server, and every fifth tick of each player's own counter.
        if (chi.level().isClientSide || chi.tickCount % OGNI != 0) return;

        // The brighter hand wins; the light levels are never added together.
        int quanto = Math.max(luce(chi.getMainHandItem()), luce(chi.getOffhandItem()));
        Lampada.aggiorna(chi, quanto);
    }

    /** Chi esce perde la sua lampada. */
    @SubscribeEvent
    public static void esce(PlayerEvent.PlayerLoggedOutEvent evento) {
        Lampada.via(evento.getEntity());
    }

    /** Quanta luce da' l'arma: 0 se non e' nostra o non ha un disegno con materiali. */
    public static int luce(ItemStack pila) {
        if (pila.isEmpty() || !Armi.nostro(pila.getItem())) return 0;
        Progetto disegno = pila.get(Componenti.PROGETTO.get());
        if (disegno == null || !disegno.disegnato() || disegno.materiali().isEmpty()) return 0;

        // The key is the pixels, the ordered materials and the blade marks, so the same drawing
        // with different materials or blades is counted separately.
        String chiave = disegno.pixel() + "|" + String.join(",", disegno.materiali()) + "|" + disegno.lame();
        Integer gia = MEMORIA.get(chiave);
        if (gia != null) return gia;

        int conto = calcola(disegno);
        MEMORIA.put(chiave, conto);
        return conto;
    }

    private static int calcola(Progetto disegno) {
        // Slots 1 to 20 are usable and 0 is the transparent cell; digits 21 and up are guarded
        // against below.
        int[] perCifra = new int[21];
        for (int cifra = 1; cifra <= disegno.materiali().size(); cifra++) {
            perCifra[cifra] = Tavolozza.luceDi(disegno.materiali().get(cifra - 1));
            // A digit marked as blade glows at least 14 whatever its material.
            if (disegno.lama(cifra)) perCifra[cifra] = Math.max(perCifra[cifra], 14);
        }

        int pieni = 0, caldi = 0, massimo = 0;
        for (int y = 0; y < Progetto.LATO; y++) {
            for (int x = 0; x < Progetto.LATO; x++) {
                int cifra = disegno.cifra(x, y);
                if (cifra == 0) continue;
                pieni++;
                // Digits with no material or no light count as filled but not as glowing.
                if (cifra < perCifra.length && perCifra[cifra] > 0) {
                    caldi++;
                    massimo = Math.max(massimo, perCifra[cifra]);
                }
            }
        }
        if (pieni == 0 || massimo == 0) return 0;

        /*
         * La luce cresce con la quota di pixel luminosi sul totale, e arriva al massimo
         * quando quella quota raggiunge PIENA.
         */
        double quota = Math.min(1.0, (double) caldi / pieni / PIENA);
        // Example: maximum 14, 10 glowing out of 100 filled gives 0.1/0.34 ≈ 0.294, so 14 × 0.294
        // ≈ 4.1, which rounds to 4.
        return (int) Math.round(massimo * quota);
    }
}
