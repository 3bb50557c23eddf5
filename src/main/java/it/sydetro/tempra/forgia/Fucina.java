/*
 * Builds forged items and rewrites their attribute modifiers. forgia, riforgia and ripristina each
 * produce a Forgiatura record, store it as a component on a copy of the stack, then call applica
 * on that copy. riforgia and ripristina return the input stack itself when it has nothing to work
 * on. applica reads the rolls by index: first one per green stat of the category, then one per
 * stored blue stat name.
 */
package it.sydetro.tempra.forgia;

import it.sydetro.tempra.registro.Componenti;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Costruisce le armi forgiate: scrive il componente di forgiatura e i modificatori
 * di attributo.
 * <p>
 * La riforgia rilancia i tiri tenendo i blu; può conservare i vecchi tiri per il
 * ripristino.
 */
public final class Fucina {

    private static final ResourceLocation DANNO_BASE =
            ResourceLocation.withDefaultNamespace("base_attack_damage");
    private static final ResourceLocation VELOCITA_BASE =
            ResourceLocation.withDefaultNamespace("base_attack_speed");

    private Fucina() {
    }

    /** Forgia da zero: sceglie due blu e tira i quattro tiri. */
    public static ItemStack forgia(Categoria categoria, ItemStack base, double tetto,
                                   double scala, RandomSource caso) {
        // Two distinct blue stats and four rolls (Tiro.QUANTE); applica later gives the leading
        // rolls to the category's greens and the rest to these blues.
        List<Statistica> blu = Panieri.due(caso);
        double[] tiri = Tiro.quattro(caso);
        Forgiatura marchio = Forgiatura.nuova(categoria, tetto, scala, blu, tiri);

        // The base stack is copied, so the caller's stack keeps no component and no new modifiers.
        ItemStack arma = base.copy();
        arma.set(Componenti.FORGIATURA.get(), marchio);
        applica(arma, marchio);
        return arma;
    }

    /**
     * Riforgia: nuovi tiri, stessi blu, nuovi tetto e scala. Con
     * {@code conservaPrecedenti} i vecchi tiri restano per il ripristino.
     */
    public static ItemStack riforgia(ItemStack arma, RandomSource caso, boolean conservaPrecedenti,
                                     double nuovaScala, double nuovoTetto) {
        Forgiatura vecchio = arma.get(Componenti.FORGIATURA.get());
        // With no forging component the same stack instance comes back, not a copy.
        if (vecchio == null) {
            return arma;
        }
        // Only the rolls are redrawn; the blue names and the cosmetic fields are carried over
        // unchanged.
        double[] tiri = Tiro.quattro(caso);
        List<Double> lista = new ArrayList<>(tiri.length);
        for (double t : tiri) {
            lista.add(t);
        }
        // Scale is clamped by taglia (5.0 becomes 3.0) but the new cap is stored as given. Without
        // conservaPrecedenti the old rolls are dropped, so a later ripristina does nothing.
        Forgiatura marchio = new Forgiatura(vecchio.categoria(), nuovoTetto, Forgiatura.taglia(nuovaScala),
                vecchio.blu(), List.copyOf(lista),
                conservaPrecedenti ? List.copyOf(vecchio.tiri()) : List.of(),
                vecchio.inclinazione(), vecchio.manoX(), vecchio.manoY(), vecchio.bagliore());

        ItemStack fuori = arma.copy();
        fuori.set(Componenti.FORGIATURA.get(), marchio);
        applica(fuori, marchio);
        return fuori;
    }

    /** Rimette i tiri precedenti e ricalcola gli attributi dell'arma. */
    public static ItemStack ripristina(ItemStack arma) {
        Forgiatura marchio = arma.get(Componenti.FORGIATURA.get());
        // Also covers an empty precedenti list, so nothing is copied when there is nothing to
        // restore.
        if (marchio == null || !marchio.puoRipristinare()) {
            return arma;
        }
        // The restored record has an empty precedenti list, so a second restore returns the stack
        // untouched.
        Forgiatura tornato = marchio.ripristina();
        ItemStack fuori = arma.copy();
        fuori.set(Componenti.FORGIATURA.get(), tornato);
        applica(fuori, tornato);
        return fuori;
    }

    /** Riscrive gli attributi dell'arma dai suoi dati di forgiatura. */
    public static void applica(ItemStack arma, Forgiatura marchio) {
        Categoria categoria = marchio.categoriaVera();
        // A stored category name that no longer matches a constant leaves the existing modifiers
        // as they are.
        if (categoria == null) {
            return;
        }
        EquipmentSlotGroup dove = gruppo(categoria);
        ItemAttributeModifiers.Builder costruttore = ItemAttributeModifiers.builder();

        // I verdi vanno nell'ordine della categoria, i blu nell'ordine rollato.
        List<Statistica> verdi = categoria.verdi();
        // Both bounds are checked; with two greens and four rolls, rolls 0 and 1 go to the greens
        // and rolls 2 and 3 to the blues.
        for (int i = 0; i < verdi.size() && i < marchio.tiri().size(); i++) {
            aggiungi(costruttore, verdi.get(i), marchio.tiri().get(i),
                    marchio.tetto(), dove, true);
        }
        for (int i = 0; i < marchio.blu().size(); i++) {
            int indice = verdi.size() + i;
            if (indice >= marchio.tiri().size()) {
                break;
            }
            // A blue name not found in Panieri is skipped but still consumes its roll index, so
            // later blues keep their rolls.
            Statistica blu = cerca(marchio.blu().get(i));
            if (blu != null) {
                aggiungi(costruttore, blu, marchio.tiri().get(indice),
                        marchio.tetto(), dove, false);
            }
        }
        // This replaces the whole modifiers component, so only the modifiers built above remain on
        // the item.
        arma.set(DataComponents.ATTRIBUTE_MODIFIERS, costruttore.build());
    }

    private static void aggiungi(ItemAttributeModifiers.Builder costruttore, Statistica stat,
                                 double tiro, double tettoLicenza, EquipmentSlotGroup dove,
                                 boolean verde) {
        Holder<Attribute> attributo = holder(stat.attributo());
        // Attributes absent from the registry get no modifier and raise no error.
        if (attributo == null) {
            return;
        }
        // Stat cap × licence cap × roll: max_health with cap 6, licence cap 1.5 and roll 0.4 gives
        // 3.6.
        double valore = stat.valore(tiro, tettoLicenza);
        costruttore.add(attributo,
                new AttributeModifier(identificativo(stat, verde),
                        valore, stat.operazione()),
                dove);
    }

    /**
     * Le armi vanilla sommano il proprio danno e velocità vanilla (sulla mano
     * principale): sostituire quei modificatori con il nostro dà "verde = totale".
     */
    private static ResourceLocation identificativo(Statistica stat, boolean verde) {
        String attributo = stat.attributo().toString();
        // The match is on the full id string, so any green stat whose id ends this way takes the
        // vanilla base id.
        if (verde && attributo.endsWith("attack_damage")) {
            return DANNO_BASE;
        }
        if (verde && attributo.endsWith("attack_speed")) {
            return VELOCITA_BASE;
        }
        // Other ids are "tempra:propria.<path>" or "tempra:bonus.<path>", so a green and a blue on
        // the same attribute keep separate modifiers.
        return ResourceLocation.fromNamespaceAndPath("tempra",
                (verde ? "propria." : "bonus.") + stat.attributo().getPath());
    }

    private static Statistica cerca(String attributo) {
        // Linear scan comparing full id strings, the same form Forgiatura.nuova stores; returns
        // null when no stat matches.
        for (Statistica stat : Panieri.tutte()) {
            if (stat.attributo().toString().equals(attributo)) {
                return stat;
            }
        }
        return null;
    }

    private static Holder<Attribute> holder(ResourceLocation id) {
        return BuiltInRegistries.ATTRIBUTE.getHolder(ResourceKey.create(Registries.ATTRIBUTE, id))
                .orElse(null);
    }

    private static EquipmentSlotGroup gruppo(Categoria categoria) {
        return switch (categoria) {
            case ELMO -> EquipmentSlotGroup.HEAD;
            case CORAZZA -> EquipmentSlotGroup.CHEST;
            case GAMBALI -> EquipmentSlotGroup.LEGS;
            case STIVALI -> EquipmentSlotGroup.FEET;
            // Every category other than the four armour pieces applies in the main hand.
            default -> EquipmentSlotGroup.MAINHAND;
        };
    }
}
