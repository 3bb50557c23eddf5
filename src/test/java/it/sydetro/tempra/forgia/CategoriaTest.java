/*
 * Tests how Categoria.da picks a category from a stack's item tags alone, and how the forged
 * weapon items behave. Test items are built unregistered, with tags bound straight onto their
 * holders. The second test checks block breaking in creative mode, and the enchantability of every
 * item in Armi.tutti.
 */
package it.sydetro.tempra.forgia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import it.sydetro.tempra.registro.Armi;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import ospite.Ospite;
import ospite.Vaniglia;

/** La categoria di una pila dalle sue etichette, e i pezzi forgiati come armi. */
class CategoriaTest {

    /**
     * The item is never registered; binding the tags on its holder is enough for tag lookups.
     */
    private static Item etichettato(String... etichette) {
        Item oggetto = new Item(new Item.Properties());
        oggetto.builtInRegistryHolder().bindTags(List.of(etichette).stream()
                .map(e -> TagKey.create(Registries.ITEM, ResourceLocation.parse(e))).toList());
        return oggetto;
    }

    @Test
    void daLeEtichette() {
        Ospite.server();
        assertEquals(Categoria.SPADA, Categoria.da(new ItemStack(Vaniglia.DIAMOND_SWORD)));
        // An item with both the axes and the swords tags is a SPADA, so swords wins here.
        assertEquals(Categoria.SPADA, Categoria.da(new ItemStack(etichettato("minecraft:axes", "minecraft:swords"))));
        assertEquals(Categoria.ASCIA, Categoria.da(new ItemStack(etichettato("minecraft:axes"))));
        assertEquals(Categoria.MAZZA, Categoria.da(new ItemStack(etichettato("c:tools/mace"))));
        // An item with none of these tags, and the empty stack, both give null.
        assertNull(Categoria.da(new ItemStack(Vaniglia.IRON_INGOT)));
        assertNull(Categoria.da(ItemStack.EMPTY));
    }

    @Test
    void pezziDaMischiaEIncantabili() {
        Ospite ospite = Ospite.server();
        ServerPlayer chi = ospite.entra("Steve", false);
        Item spada = Armi.di(Categoria.SPADA);
        BlockPos dove = new BlockPos(0, 64, 0);
        // In creative mode the sword cannot break the block but the bow can; in survival the sword
        // can.
        chi.setCreativo(true);
        assertFalse(spada.canAttackBlock(Vaniglia.OAK_PLANKS_BLOCCO.defaultBlockState(), ospite.mondo, dove, chi));
        assertTrue(Armi.di(Categoria.ARCO).canAttackBlock(Vaniglia.OAK_PLANKS_BLOCCO.defaultBlockState(), ospite.mondo, dove, chi));
        chi.setCreativo(false);
        assertTrue(spada.canAttackBlock(Vaniglia.OAK_PLANKS_BLOCCO.defaultBlockState(), ospite.mondo, dove, chi));
        for (Item pezzo : Armi.tutti()) {
            assertTrue(pezzo.isEnchantable(new ItemStack(pezzo)), pezzo.toString());
            // Each forged piece is enchantable, with enchantment value 14.
            assertEquals(14, pezzo.getEnchantmentValue(), pezzo.toString());
        }
    }
}
