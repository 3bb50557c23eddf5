package it.sydetro.tempra.forgia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import org.junit.jupiter.api.Test;
import ospite.Ospite;
import ospite.Vaniglia;

/** Fucina.applica: i verdi della categoria nei tiri in ordine, poi i blu; il gruppo di slot; ciò che manca. */
class FucinaTest {

    /**
     * Only the category and the rolls vary. Of the two blues, only max_health exists in the host,
     * so it is the only blue that can ever appear.
     */
    private static Forgiatura marchio(String categoria, List<Double> tiri) {
        return new Forgiatura(categoria, 0.5, 1.6, List.of("irons_lib:crit_damage", "minecraft:generic.max_health"),
                tiri, List.of(), 0, 0, 0, 1);
    }

    /**
     * Gives one line per modifier in stored order (attribute path, id, amount, operation, slot),
     * so the assertions check the order too. The test fails if the component is absent or an
     * attribute has no key.
     */
    private static List<String> righe(ItemStack arma) {
        return arma.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream().map(v -> v.attribute().unwrapKey()
                .orElseThrow().location().getPath() + " " + v.modifier().id() + " " + v.modifier().amount() + " "
                + v.modifier().operation() + " " + v.slot()).toList();
    }

    @Test
    void applica() {
        Ospite.server();
        ItemStack spada = new ItemStack(Vaniglia.DIAMOND_SWORD);
        // greens replace the vanilla base modifiers; a blue missing from the host (irons_lib) is skipped
        Fucina.applica(spada, marchio("SPADA", List.of(0.5, 0.25, 1.0, 0.5)));
        // The sword's two greens take rolls 1 and 2, and the blues take rolls 3 and 4. The greens
        // keep the vanilla ids with new amounts. The blue gets a tempra:bonus id, and the
        // irons_lib blue adds no line.
        assertEquals(List.of(
                "generic.attack_damage minecraft:base_attack_damage 7.0 ADD_VALUE MAINHAND",
                "generic.attack_speed minecraft:base_attack_speed 0.2 ADD_VALUE MAINHAND",
                "generic.max_health tempra:bonus.generic.max_health 1.5 ADD_VALUE MAINHAND"), righe(spada));

        // armour acts from its own slot; rolls short of the blues give no blues
        ItemStack elmo = new ItemStack(Vaniglia.IRON_INGOT);
        // The stack is an iron ingot, yet the modifiers land on HEAD: the category decides the
        // slot, not the item. Two rolls feed the helmet's two greens and leave none for the blues.
        Fucina.applica(elmo, marchio("ELMO", List.of(1.0, 0.5)));
        assertEquals(List.of("generic.armor tempra:propria.generic.armor 3.0 ADD_VALUE HEAD",
                "generic.armor_toughness tempra:propria.generic.armor_toughness 1.25 ADD_VALUE HEAD"), righe(elmo));

        // an unknown category leaves the stack's attributes as they were
        ItemAttributeModifiers prima = elmo.get(DataComponents.ATTRIBUTE_MODIFIERS);
        Fucina.applica(elmo, marchio("LANCIA", List.of(1.0, 1.0, 1.0, 1.0)));
        // The whole component is compared, so an unknown category must not even rebuild it.
        assertEquals(prima, elmo.get(DataComponents.ATTRIBUTE_MODIFIERS));
    }
}
