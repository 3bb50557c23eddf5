package it.sydetro.tempra.client;

import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.forgia.Panieri;
import it.sydetro.tempra.forgia.Statistica;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

/** Le statistiche d'una forgiatura: righe verdi poi blu, col valore precedente. */
public final class Statistiche {
    /** Una riga pronta a disegnare; {@code cambiata} = c'è un valore precedente. */
    public record Riga(Component nome, double prima, double adesso, boolean cambiata) {}

    private Statistiche() {}

    /** Le righe della forgiatura, già col confronto e il nome umano. */
    public static List<Riga> di(Forgiatura marchio) {
        // Empty list, not null, when the forging has no resolved category; callers can always
        // iterate.
        List<Riga> fuori = new ArrayList<>();
        Categoria categoria = marchio.categoriaVera();
        if (categoria == null) return fuori;
        List<Statistica> verdi = categoria.verdi();
        List<Double> adesso = marchio.tiri();
        List<Double> prima = marchio.precedenti();
        // Rolls are indexed green first, then blue: index i beyond the green count maps to blue
        // entry i minus that count. With 3 greens, roll 4 reads blue entry 1.
        for (int i = 0; i < adesso.size(); i++) {
            Statistica quale = i < verdi.size() ? verdi.get(i) : cerca(marchio.blu(), i - verdi.size());
            // A roll with no matching stat is skipped, so the result can be shorter than the roll
            // list.
            if (quale == null) continue;
            double ora = adesso.get(i);
            // Without a previous value at this index, "before" equals "now" and the row is marked
            // unchanged.
            boolean cePrima = i < prima.size();
            fuori.add(new Riga(nome(quale.attributo()), cePrima ? prima.get(i) : ora, ora, cePrima));
        }
        return fuori;
    }

    /** L'attributo blu al posto giusto, riconoscendolo dalla sua chiave. */
    private static Statistica cerca(List<String> blu, int quale) {
        // Out-of-range positions give null, which the caller skips.
        if (quale < 0 || quale >= blu.size()) return null;
        for (Statistica s : Panieri.tutte()) {
            // Matching is by the attribute key's string form against the stored blue string.
            if (s.attributo().toString().equals(blu.get(quale))) return s;
        }
        return null;
    }

    /** Il nome umano dell'attributo; se non c'è, l'ultimo tratto della sua chiave. */
    private static Component nome(ResourceLocation attributo) {
        Optional<Holder.Reference<Attribute>> trovato =
                BuiltInRegistries.ATTRIBUTE.getHolder(ResourceKey.create(Registries.ATTRIBUTE, attributo));
        if (trovato.isPresent()) {
            return Component.translatable(trovato.get().value().getDescriptionId());
        }
        // For a path like "generic.attack_damage" this yields "attack_damage".
        String pezzo = attributo.getPath(); // fallback: l'ultimo tratto della chiave
        int punto = pezzo.lastIndexOf('.');
        return Component.literal(punto < 0 ? pezzo : pezzo.substring(punto + 1));
    }
}
