/*
 * Boots a server through Ospite and checks that the mod's content is registered. It checks the
 * order of items in the mod's creative tab, the helmet's armour slot, an unstackable sword and the
 * forge item also shown in the functional-blocks tab. It also checks two data components, an
 * attachment, a menu and two network payloads, and that both roots of the licence status command
 * succeed. Everything runs in one test method against registries filled when the host is created,
 * so Ospite.server() must come before any lookup.
 */
package it.sydetro.tempra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import it.sydetro.tempra.forgia.Categoria;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** Il mod si carica nel server ospite: oggetti, blocco, componenti, menu, schede, pacchetti, comandi. */
class CaricamentoTest {

    /**
     * Builds an id in the "tempra" namespace; every registry lookup below goes through it.
     */
    private static ResourceLocation tempra(String nome) {
        return ResourceLocation.fromNamespaceAndPath("tempra", nome);
    }

    @Test
    void caricaTuttoIlContenuto() {
        Ospite ospite = Ospite.server();

        // The tab must list the five fixed entries first, then one item per Categoria in enum
        // declaration order, keyed by chiave(). Reordering the enum or the tab's entries fails the
        // equality below.
        List<String> attesi = new ArrayList<>(List.of("progetto", "runa", "runa_taglia", "sigillo", "fucina"));
        for (Categoria c : Categoria.values()) attesi.add(c.chiave());
        List<String> scheda = new ArrayList<>();
        // Reads the tab's stacks from ospite.schede by the tab's registry key and keeps only each
        // item's path, so the comparison ignores the namespace.
        for (ItemStack pila : ospite.schede.get(ResourceKey.create(Registries.CREATIVE_MODE_TAB, tempra("tempra")))) {
            scheda.add(BuiltInRegistries.ITEM.getKey(pila.getItem()).getPath());
        }
        assertEquals(attesi, scheda);

        Item elmo = BuiltInRegistries.ITEM.get(tempra("elmo"));
        // assertInstanceOf checks the type and returns the cast, so the slot is read only once the
        // helmet is known to be an ArmorItem.
        assertEquals(EquipmentSlot.HEAD, assertInstanceOf(ArmorItem.class, elmo).getEquipmentSlot());
        assertEquals(1, new ItemStack(BuiltInRegistries.ITEM.get(tempra("spada"))).getMaxStackSize());
        assertTrue(BuiltInRegistries.BLOCK.containsKey(tempra("fucina")));
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(tempra("forgiatura")));
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(tempra("progetto")));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(tempra("licenza")));
        assertTrue(BuiltInRegistries.MENU.containsKey(tempra("tavolozza")));
        // The forge item must also appear in the vanilla functional-blocks tab, matched by full id
        // rather than by path.
        assertTrue(ospite.schede.get(CreativeModeTabs.FUNCTIONAL_BLOCKS).stream()
                .anyMatch(p -> BuiltInRegistries.ITEM.getKey(p.getItem()).equals(tempra("fucina"))));
        // A null from trova for either id means that payload was not registered.
        assertTrue(NetworkRegistry.trova(tempra("disegno")) != null && NetworkRegistry.trova(tempra("nome")) != null);
        // A player is joined first so the command has a named target, and the name is read back
        // from its game profile. The call must return 1.
        assertEquals(1, ospite.console("tempra licenza stato " + ospite.entra("Steve", true).getGameProfile().getName()));
        // Same query through the shorter root "licenza", which must also return 1.
        assertEquals(1, ospite.console("licenza stato Steve"));
    }
}
