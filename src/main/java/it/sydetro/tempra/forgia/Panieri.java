package it.sydetro.tempra.forgia;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;

/**
 * I panieri di stat. Il paniere blu è uno solo, le categorie non lo toccano: la
 * categoria decide dove il numero atterra, non quale numero c'è in mano.
 */
public final class Panieri {

    /** Il paniere blu. */
    private static final List<Statistica> BLU = List.of(
            Statistica.piatta("minecraft:generic.attack_damage", 8),
            Statistica.piatta("minecraft:generic.max_health", 6),
            Statistica.piatta("minecraft:generic.movement_speed", 0.04),
            Statistica.piatta("irons_lib:crit_damage", 0.5),
            Statistica.piatta("irons_lib:armor_pierce", 4),
            Statistica.piatta("irons_lib:dodge_chance", 0.15),
            Statistica.piatta("irons_lib:healing_received", 0.25),
            Statistica.piatta("cataclysm:additional_critical_damage", 0.5),
            Statistica.percentuale("irons_spellbooks:cooldown_reduction", 0.2),
            Statistica.piatta("irons_spellbooks:max_mana", 300),
            Statistica.percentuale("irons_spellbooks:mana_regen", 0.25));

    private Panieri() {
    }

    /** Due stat blu diverse, scelte a caso. */
    public static List<Statistica> due(RandomSource caso) {
        // Picks are taken out of a working copy, so the two blues are always different; with fewer
        // than two in the basket it returns as many as there are.
        List<Statistica> disponibili = new ArrayList<>(BLU);
        List<Statistica> scelte = new ArrayList<>(2);
        for (int i = 0; i < 2 && !disponibili.isEmpty(); i++) {
            scelte.add(disponibili.remove(caso.nextInt(disponibili.size())));
        }
        return List.copyOf(scelte);
    }

    /**
     * This returns the shared immutable basket, and lookups by name go through it.
     */
    public static List<Statistica> tutte() {
        return BLU;
    }
}
