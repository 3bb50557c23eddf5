package it.sydetro.tempra.mestiere;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Quanta esperienza vale ogni materiale che si butta nel fuoco.
 */
public final class Materiali {

    /** Quanto vale un materiale non elencato. */
    public static final int PREDEFINITO = 1;

    /**
     * Filled only in the static block and read afterwards.
     */
    private static final Map<ResourceLocation, Integer> PESI = new HashMap<>();

    static {
        peso("minecraft:oak_planks", 1);
        peso("minecraft:stick", 1);
        peso("minecraft:cobblestone", 1);
        peso("minecraft:copper_ingot", 2);
        peso("minecraft:iron_ingot", 2);
        peso("minecraft:gold_ingot", 3);
        peso("minecraft:diamond", 8);
        peso("minecraft:netherite_ingot", 25);
        peso("irons_spellbooks:mithril_ingot", 60);
        peso("irons_spellbooks:mithril_scrap", 20);
        peso("irons_spellbooks:raw_mithril", 45);
    }

    private Materiali() {
    }

    private static void peso(String chiave, int punti) {
        // A malformed key throws here, which makes the class fail to initialize.
        ResourceLocation id = ResourceLocation.parse(chiave);
        PESI.put(id, punti);
    }

    /** Quanto vale un solo pezzo di questo materiale. */
    public static int peso(Item oggetto) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(oggetto);
        // Unregistered items and items missing from the table are both worth PREDEFINITO.
        if (id == null) return PREDEFINITO;
        return PESI.getOrDefault(id, PREDEFINITO);
    }

    /** Quanta esperienza vale nel suo complesso un mucchio di materiali. */
    public static int esperienza(Iterable<ItemStack> ingredienti) {
        int somma = 0;
        for (ItemStack pila : ingredienti) {
            if (pila.isEmpty()) continue;
            // The int sum is not clamped, so very large counts times heavy weights can overflow.
            somma += peso(pila.getItem()) * pila.getCount();
        }
        return somma;
    }
}
