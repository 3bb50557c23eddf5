package it.sydetro.tempra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import it.sydetro.tempra.forgia.Forgiatura;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** Le righe delle statistiche: le verdi della categoria, poi le blu; prima e adesso dove c'è un tiro precedente. */
class StatisticheTest {

    @Test
    void righeVerdiPoiBluConIlConfronto() {
        // The statistics are read with a server running.
        Ospite.server();
        // ASCIA: attack damage and attack speed; blues: max health, one unknown (skipped), max mana (no attribute)
        Forgiatura marchio = new Forgiatura("ASCIA", 0.4, 1.6,
                List.of("minecraft:generic.max_health", "tempra:ignota", "irons_spellbooks:max_mana"),
                List.of(0.5, 0.6, 0.7, 0.8, 0.9), List.of(0.1, 0.9), 0, 0, 0, 1);
        // The fifth list holds the current values, greens first, then the blues in order; the
        // sixth holds the earlier values, here only for the greens. A blue with no earlier value
        // shows its current value on both sides.
        assertEquals(List.of(
                new Statistiche.Riga(Component.translatable("attribute.name.generic.attack_damage"), 0.1, 0.5, true),
                new Statistiche.Riga(Component.translatable("attribute.name.generic.attack_speed"), 0.9, 0.6, true),
                new Statistiche.Riga(Component.translatable("attribute.name.generic.max_health"), 0.7, 0.7, false),
                new Statistiche.Riga(Component.literal("max_mana"), 0.9, 0.9, false)),
                Statistiche.di(marchio));
        // ALABARDA yields no rows at all, even with one value.
        assertTrue(Statistiche.di(new Forgiatura("ALABARDA", 0.4, 1.6, List.of(), List.of(0.5), List.of(), 0, 0, 0, 1))
                .isEmpty());
    }
}
