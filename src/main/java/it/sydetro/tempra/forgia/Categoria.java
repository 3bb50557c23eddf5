/*
 * Heirloom item categories. Each constant holds a display name, the item tag ids that recognise it
 * (kept as text) and two Statistica bonuses, built with piatta or percentuale. da classifies a
 * stack by walking the constants in declaration order, and each constant's tags in list order, and
 * returns the first match. So when an item carries tags from several categories, the order of the
 * constants decides which one it gets. chiave gives a lowercase key for each constant, and
 * eArmaDaMischia and eArmatura group constants for callers.
 */
package it.sydetro.tempra.forgia;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Una categoria di cimelio: il nome, le etichette che la riconoscono e le statistiche verdi
 * che porta con se'.
 */
public enum Categoria {

    SPADA("Spada", List.of("minecraft:swords"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 28),
                Statistica.piatta("minecraft:generic.attack_speed", 1.6))),

    ASCIA ("Ascia",  List.of("minecraft:axes"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 31),
                Statistica.piatta("minecraft:generic.attack_speed", 1.0))),

    /**
     * Several tag ids per category let one category match the same tool from more than one tag
     * source. Any single one of them is enough.
     */
    MAZZA ("Mazza",  List.of("minecraft:maces", "c:tools/mace"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 30),
                Statistica.piatta("minecraft:generic.attack_knockback", 2))),

    COLTELLO ("Coltello",  List.of("c:tools/knife", "farmersdelight:tools/knives"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 9),
                Statistica.piatta("minecraft:generic.attack_speed", 3))),

    FALCE("Falce", List.of("cucumber:scythes"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 29),
                Statistica.piatta("minecraft:generic.attack_speed", 1.2))),

    FALCETTO("Falcetto", List.of("cucumber:sickles"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 29),
                Statistica.piatta("minecraft:generic.attack_speed", 1.4))),

    PAXEL   ("Paxel",    List.of("cucumber:paxels"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 29),
                Statistica.piatta("irons_lib:mining_speed", 8))),

    /**
     * The only category whose two bonuses are both built with percentuale. Every other category
     * has at least one piatta bonus.
     */
    BASTONE("Bastone magico", List.of("irons_spellbooks:staff"),
        List.of(Statistica.percentuale("irons_spellbooks:spell_power", 0.4),
                Statistica.percentuale("irons_spellbooks:cast_time_reduction", 0.3))),

    SCUDO("Scudo", List.of("c:tools/shield", "minecraft:shields"),
        List.of(Statistica.piatta("minecraft:generic.knockback_resistance", 0.6),
                Statistica.piatta("minecraft:generic.armor", 4))),

    /**
     * Mixes a piatta bonus with a percentuale one. BALESTRA follows the same pattern with
     * different amounts.
     */
    ARCO("Arco", List.of("minecraft:bows", "c:tools/bow"),
        List.of(Statistica.piatta("irons_lib:arrow_damage", 6),
                Statistica.percentuale("cataclysm:charge_time", 0.3))),

    BALESTRA("Balestra", List.of("minecraft:crossbows", "c:tools/crossbow"),
        List.of(Statistica.piatta("irons_lib:arrow_damage", 7),
                Statistica.percentuale("cataclysm:charge_time", 0.25))),

    TRIDENTE("Tridente", List.of("c:tools/spear", "minecraft:tridents"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 22),
                Statistica.piatta("minecraft:generic.attack_speed", 1.2))),

    PICCONE ("Piccone",          List.of("minecraft:pickaxes"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 26),
                Statistica.piatta("irons_lib:mining_speed", 10))),

    PALA    ("Pala",              List.of("minecraft:shovels"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 26),
                Statistica.piatta("irons_lib:mining_speed", 9))),

    ZAPPA   ("Zappa",             List.of("minecraft:hoes"),
        List.of(Statistica.piatta("minecraft:generic.attack_damage", 25),
                Statistica.piatta("irons_lib:mining_speed", 7))),

    CHIAVE  ("Chiave inglese",    List.of("c:tools/wrench"),
        List.of(Statistica.piatta("irons_lib:mining_speed", 6),
                Statistica.piatta("minecraft:generic.attack_damage", 6))),

    CANNA   ("Canna da pesca",    List.of("c:tools/fishing_rod"),
        List.of(Statistica.piatta("minecraft:generic.luck", 4),
                Statistica.piatta("minecraft:generic.attack_damage", 3))),

    FORBICI ("Forbici",           List.of("c:tools/shears"),
        List.of(Statistica.piatta("irons_lib:mining_speed", 6),
                Statistica.piatta("minecraft:generic.attack_speed", 2))),

    /**
     * The four armour categories match the vanilla slot tags, one tag each.
     */
    ELMO    ("Elmo",    List.of("minecraft:head_armor"),
        List.of(Statistica.piatta("minecraft:generic.armor", 6),
                Statistica.piatta("minecraft:generic.armor_toughness", 5))),

    CORAZZA ("Corazza", List.of("minecraft:chest_armor"),
        List.of(Statistica.piatta("minecraft:generic.armor", 12),
                Statistica.piatta("minecraft:generic.armor_toughness", 5))),

    GAMBALI ("Gambali", List.of("minecraft:leg_armor"),
        List.of(Statistica.piatta("minecraft:generic.armor", 10),
                Statistica.piatta("minecraft:generic.armor_toughness", 5))),

    STIVALI ("Stivali", List.of("minecraft:foot_armor"),
        List.of(Statistica.piatta("minecraft:generic.armor", 8),
                Statistica.piatta("minecraft:generic.armor_toughness", 5)));

    private final String nome;

    /** Gli id delle tag che riconoscono la categoria, tenuti come testo. */
    private final List<String> etichette;
    private final List<Statistica> verdi;

    /**
     * The lists are stored as given. Every constant passes List.of lists, which cannot be
     * modified, so the getters can return them directly.
     */
    Categoria(String nome, List<String> etichette, List<Statistica> verdi) {
        this.nome = nome;
        this.etichette = etichette;
        this.verdi = verdi;
    }

    public String nome() {
        return nome;
    }

    public String chiave() {
        // Locale.ROOT keeps the key independent of the system locale, for example CORAZZA always
        // gives "corazza".
        return name().toLowerCase(Locale.ROOT);
    }

    /** Le categorie da mischia. */
    public boolean eArmaDaMischia() {
        // True for exactly six constants. ASCIA, the tools, the ranged weapons, SCUDO and the
        // armour all return false.
        return this == SPADA || this == MAZZA || this == COLTELLO || this == FALCE || this == TRIDENTE
            || this == BASTONE;
    }

    /** I pezzi d'armatura. */
    public boolean eArmatura() {
        // True for exactly ELMO, CORAZZA, GAMBALI and STIVALI.
        return this == ELMO || this == CORAZZA || this == GAMBALI || this == STIVALI;
    }

    public List<String> etichette() {
        return etichette;
    }

    public List<Statistica> verdi() {
        return verdi;
    }

    /** La categoria di una pila, dalla prima etichetta che corrisponde: {@code null} se non e' niente. */
    public static Categoria da(ItemStack pila) {
        // An empty stack gets null here, before any tag is built.
        if (pila.isEmpty()) {
            return null;
        }
        for (Categoria c : values()) {
            for (String nome : c.etichette) {
                // The TagKey is rebuilt from text on every call. ResourceLocation.parse throws on
                // a malformed id, so a bad tag string fails at lookup time, not when the enum
                // loads.
                TagKey<Item> etichetta = TagKey.create(Registries.ITEM, ResourceLocation.parse(nome));
                // The first match wins. For example, a stack tagged both minecraft:swords and
                // minecraft:axes yields SPADA, because SPADA is declared before ASCIA.
                if (pila.is(etichetta)) {
                    return c;
                }
            }
        }
        // A non-empty stack that matches no tag of any category also yields null, so callers must
        // check for it.
        return null;
    }
}
