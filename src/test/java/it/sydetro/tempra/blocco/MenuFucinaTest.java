/*
 * Drives the forge menu through the host server the way clicks would. ospite.metti puts a stack in
 * a slot by index and ospite.premi presses a button id, each returning whether the menu accepted
 * it. One forge block at FUCINA serves every test, and each test joins its own named player, so
 * licences, points and inventories do not carry over. The tests cover forging from a blueprint and
 * a material row; reforging with a rune and a paid ring, then restoring or keeping; resizing,
 * tilt, glow and hand offset; and items given back on tab change or close.
 */
package it.sydetro.tempra.blocco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.forgia.Fucina;
import it.sydetro.tempra.mestiere.Mestiere;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.registro.Armi;
import it.sydetro.tempra.registro.Blocchi;
import it.sydetro.tempra.registro.Componenti;
import it.sydetro.tempra.registro.Oggetti;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import ospite.Ospite;
import ospite.Vaniglia;

/** Il menu della fucina guidato come da un giocatore: forgia, riforgia, ridimensiona, schede e chiusura. */
class MenuFucinaTest {
    // Menu slots: the weapon outside and inside the ring, the blueprint, the two runes, the forge row, the ring of two.
    private static final int ARMA = 0, ARMA_NEL_CERCHIO = 1, FOGLIO = 2, RUNA_TAGLIA = 3, RUNA = 4, FILA = 5, CERCHIO = 26;
    /**
     * Shared forge position. carica sets the block there once, with flag 3 to update neighbours
     * and send the change to clients.
     */
    private static final BlockPos FUCINA = new BlockPos(0, 64, 0);
    private static Ospite ospite;

    @BeforeAll
    static void carica() {
        ospite = Ospite.server();
        ospite.mondo.setBlock(FUCINA, Blocchi.FUCINA.get().defaultBlockState(), 3);
    }

    private static MenuFucina apri(ServerPlayer chi) {
        // Using the block is expected to open a MenuFucina; if it opened nothing, containerMenu is
        // the inventory menu and the cast throws.
        ospite.usaBlocco(chi, FUCINA);
        return (MenuFucina) chi.containerMenu;
    }

    private static ServerPlayer fabbro(String nome) {
        ServerPlayer chi = ospite.entra(nome, false);
        // Grants the licence by console right after joining, for tests that need forging allowed
        // from the start.
        ospite.console("tempra licenza dai " + nome);
        return chi;
    }

    /** "Bipenne", an axe: 100 cells of number 1 (2 ingots) and 30 of number 2 (1 diamond). */
    private static Progetto bipenne() {
        Progetto p = Progetto.vuoto("ASCIA", "").conNome("Bipenne");
        // Cells fill row by row over 48 columns. i = 0..99 set number 1 at (i % 48, i / 48), which
        // fills rows 0 and 1 and row 2 up to x = 3. i = 100..129 set number 2, from (4,2) to
        // (33,2).
        for (int i = 0; i < 130; i++) p = p.con(i % 48, i / 48, i < 100 ? 1 : 2);
        return p;
    }

    private static ItemStack foglio() {
        ItemStack foglio = new ItemStack(Oggetti.PROGETTO.get());
        foglio.set(Componenti.PROGETTO.get(), bipenne());
        return foglio;
    }

    private static ItemStack ascia(double scala) {
        // Forges an axe with 0.40, which comes back as tetto, and the given scale.
        // RandomSource.create(1) makes its rolls the same on every run. The blueprint set
        // afterwards lists iron then diamond as materials, and the reforge prices the ring from
        // them.
        ItemStack arma = Fucina.forgia(Categoria.ASCIA, new ItemStack(Armi.di(Categoria.ASCIA)), 0.40, scala,
                RandomSource.create(1));
        arma.set(Componenti.PROGETTO.get(), bipenne().conMateriali(List.of("minecraft:iron_ingot", "minecraft:diamond")));
        return arma;
    }

    private static ItemStack di(Item oggetto, int quanti) {
        return new ItemStack(oggetto, quanti);
    }

    /**
     * Sums counts over the main inventory list, so several partial stacks of one item add up.
     */
    private static int conta(ServerPlayer chi, Item oggetto) {
        return chi.getInventory().items.stream().filter(p -> p.is(oggetto)).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Maps each modifier id, as text, to its amount. Collectors.toMap throws if two modifiers
     * share an id.
     */
    private static Map<String, Double> modificatori(ItemStack arma) {
        return arma.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream().collect(
                Collectors.toMap(v -> v.modifier().id().toString(), v -> v.modifier().amount()));
    }

    @Test
    void forgiaDalProgettoEDaiMateriali() {
        ServerPlayer chi = ospite.entra("Forgiatore", false);
        MenuFucina menu = apri(chi);
        assertTrue(ospite.metti(chi, FOGLIO, foglio()));
        assertTrue(ospite.metti(chi, FILA, di(Vaniglia.IRON_INGOT, 1)));
        assertTrue(ospite.metti(chi, FILA + 1, di(Vaniglia.DIAMOND, 2)));
        // With no licence, the forge button is refused even with materials in place.
        assertFalse(ospite.premi(chi, MenuFucina.FORGIA), "no licence");
        ospite.console("tempra licenza dai Forgiatore");
        // The 100 cells of number 1 need 2 ingots, so a single ingot is refused and stays in its
        // slot.
        assertFalse(ospite.premi(chi, MenuFucina.FORGIA), "one ingot of two");
        assertEquals(1, menu.materiale(0).getCount());

        // The first row slot then holds 5 ingots. Forging takes 2 of them and 1 of the 2 diamonds,
        // which leaves the 3 and 1 checked further down.
        assertTrue(ospite.metti(chi, FILA, di(Vaniglia.IRON_INGOT, 5)));
        assertTrue(ospite.premi(chi, MenuFucina.FORGIA));
        ItemStack arma = menu.arma();
        assertSame(Armi.di(Categoria.ASCIA), arma.getItem());
        Forgiatura f = arma.get(Componenti.FORGIATURA.get());
        // tetto 0.40, scale 1.6 because nothing was resized, two blu entries and four rolls.
        assertEquals(List.of("ASCIA", 0.40, 1.6, 2, 4),
                List.of(f.categoria(), f.tetto(), f.scala(), f.blu().size(), f.tiri().size()));
        Map<String, Double> mod = modificatori(arma);
        // Each base modifier is a base value times tetto times its roll: 31 for damage with
        // tiri(0), 1.0 for speed with tiri(1). For example, a first roll of 0.5 gives 31 × 0.40 ×
        // 0.5 = 6.2.
        assertEquals(31 * 0.40 * f.tiri().get(0), mod.get("minecraft:base_attack_damage"), 1e-9);
        assertEquals(1.0 * 0.40 * f.tiri().get(1), mod.get("minecraft:base_attack_speed"), 1e-9);
        for (String blu : f.blu()) {
            ResourceLocation id = ResourceLocation.parse(blu);
            // A blu entry yields a "tempra:bonus.<path>" modifier exactly when its id names a
            // registered attribute.
            assertEquals(BuiltInRegistries.ATTRIBUTE.containsKey(id), mod.containsKey("tempra:bonus." + id.getPath()), blu);
        }
        assertEquals(List.of("minecraft:iron_ingot", "minecraft:diamond"), arma.get(Componenti.PROGETTO.get()).materiali());
        assertEquals("Bipenne", arma.getHoverName().getString());
        assertEquals(List.of(3, 1), List.of(menu.materiale(0).getCount(), menu.materiale(1).getCount()));
        // The blueprint slot is emptied by forging.
        assertNull(menu.progetto());
        assertEquals(12, Mestiere.punti(chi));
    }

    @Test
    void riforgiaNelCerchioPoiRipristinaOTiene() {
        ServerPlayer chi = fabbro("Riforgiatore");
        MenuFucina menu = apri(chi);
        // TAB plus a Tab ordinal is the button id that switches tab.
        ospite.premi(chi, MenuFucina.TAB + Tab.RIFORGIA.ordinal());
        // resized to 2.5 before: the reforge keeps the weapon's own scale
        assertTrue(ospite.metti(chi, ARMA_NEL_CERCHIO, ascia(2.5)));
        // The diamond (1 for 30 cells) is listed before the iron (2 for 100 cells). The ring's
        // first slot accepts only the first listed material.
        assertEquals(List.of(Vaniglia.DIAMOND, Vaniglia.IRON_INGOT),
                List.of(menu.materialeRichiesto(0).getItem(), menu.materialeRichiesto(1).getItem()));
        assertEquals(List.of(1, 2), List.of(menu.quantoRichiesto(0), menu.quantoRichiesto(1)));
        assertFalse(ospite.metti(chi, CERCHIO, di(Vaniglia.IRON_INGOT, 2)), "the rarest goes first");

        Forgiatura prima = menu.marchio();
        ItemAttributeModifiers attributiPrima = menu.arma().get(DataComponents.ATTRIBUTE_MODIFIERS);
        // paga fills both ring slots in the required order; the rune then allows the reforge
        // press.
        paga(chi);
        assertTrue(ospite.metti(chi, RUNA, new ItemStack(Oggetti.RUNA.get())));
        assertTrue(ospite.premi(chi, MenuFucina.RIFORGIA));
        Forgiatura dopo = menu.marchio();
        // The reforge rolls new tiri and keeps the old ones as precedenti; blu and the 2.5 scale
        // are untouched. Ring and rune are consumed, and the player has 12 points afterwards.
        assertNotEquals(prima.tiri(), dopo.tiri());
        assertEquals(prima.tiri(), dopo.precedenti());
        assertEquals(prima.blu(), dopo.blu());
        assertEquals(2.5, dopo.scala());
        assertTrue(menu.materiale(0).isEmpty() && menu.materiale(1).isEmpty() && !menu.haRuna());
        assertEquals(12, Mestiere.punti(chi));

        // RIPRISTINA brings back the earlier tiri and the very same attribute modifiers. A second
        // press is refused because nothing is left to restore.
        assertTrue(ospite.premi(chi, MenuFucina.RIPRISTINA));
        assertEquals(prima.tiri(), menu.marchio().tiri());
        assertEquals(attributiPrima, menu.arma().get(DataComponents.ATTRIBUTE_MODIFIERS));
        assertFalse(ospite.premi(chi, MenuFucina.RIPRISTINA));

        paga(chi);
        assertTrue(ospite.metti(chi, RUNA, new ItemStack(Oggetti.RUNA.get())));
        assertTrue(ospite.premi(chi, MenuFucina.RIFORGIA));
        List<Double> nuovi = menu.marchio().tiri();
        // TIENI keeps the new rolls and ends the chance to restore them.
        assertTrue(ospite.premi(chi, MenuFucina.TIENI));
        assertEquals(nuovi, menu.marchio().tiri());
        assertFalse(menu.marchio().puoRipristinare());
    }

    /**
     * Puts 1 diamond then 2 ingots in the ring's two slots, in the order the ring requires.
     */
    private static void paga(ServerPlayer chi) {
        assertTrue(ospite.metti(chi, CERCHIO, di(Vaniglia.DIAMOND, 1)));
        assertTrue(ospite.metti(chi, CERCHIO + 1, di(Vaniglia.IRON_INGOT, 2)));
    }

    @Test
    void ridimensionaInclinaSpostaLaManoEIllumina() {
        ServerPlayer chi = ospite.entra("Sarto", false);
        MenuFucina menu = apri(chi);
        ospite.premi(chi, MenuFucina.TAB + Tab.TAGLIA.ordinal());
        assertTrue(ospite.metti(chi, ARMA, ascia(1.6)));

        // SCALA + 250 sets the scale to 2.5, as checked after the rune is added. Without the size
        // rune the press is refused and 1.6 stays. A successful resize uses up the rune.
        assertFalse(ospite.premi(chi, MenuFucina.SCALA + 250), "no size rune");
        assertEquals(1.6, menu.marchio().scala());
        assertTrue(ospite.metti(chi, RUNA_TAGLIA, new ItemStack(Oggetti.RUNA_TAGLIA.get())));
        assertTrue(ospite.premi(chi, MenuFucina.SCALA + 250));
        assertEquals(2.5, menu.marchio().scala());
        assertFalse(menu.haRunaTaglia());

        // Raw button id 2225 sets the tilt to 45.0.
        assertTrue(ospite.premi(chi, 2225));
        assertEquals(45.0, menu.marchio().inclinazione());
        // -180° (id 2000) tilts; it is no tab
        assertTrue(ospite.premi(chi, 2000));
        assertEquals(-180.0, menu.marchio().inclinazione());
        assertEquals(Tab.TAGLIA, menu.tab());

        // LUCE + 1 raises the glow to 1.1 and LUCE puts it back to 1.0. MANO + 1 moves the hand
        // offset to 0.0625 on X, with Y left at 0.
        assertTrue(ospite.premi(chi, MenuFucina.LUCE + 1));
        assertEquals(1.1, menu.marchio().bagliore(), 1e-9);
        assertTrue(ospite.premi(chi, MenuFucina.LUCE));
        assertEquals(1.0, menu.marchio().bagliore(), 1e-9);
        assertTrue(ospite.premi(chi, MenuFucina.MANO + 1));
        assertEquals(List.of(0.0625, 0.0), List.of(menu.marchio().manoX(), menu.marchio().manoY()));
    }

    @Test
    void cambiareSchedaEChiudereRendonoTutto() {
        ServerPlayer chi = ospite.entra("Garzone", false);
        MenuFucina menu = apri(chi);
        ospite.metti(chi, FOGLIO, foglio());
        ospite.metti(chi, FILA, di(Vaniglia.IRON_INGOT, 5));
        ospite.metti(chi, FILA + 1, di(Vaniglia.DIAMOND, 2));

        // Switching tab returns the blueprint and both materials to the inventory: 1 sheet, 5
        // ingots and 2 diamonds.
        assertTrue(ospite.premi(chi, MenuFucina.TAB + Tab.RIFORGIA.ordinal()));
        assertEquals(Tab.RIFORGIA, menu.tab());
        assertTrue(menu.progetto() == null && menu.materiale(0).isEmpty() && menu.materiale(1).isEmpty());
        assertEquals(List.of(1, 5, 2), List.of(conta(chi, Oggetti.PROGETTO.get()), conta(chi, Vaniglia.IRON_INGOT),
                conta(chi, Vaniglia.DIAMOND)));

        ospite.metti(chi, RUNA, new ItemStack(Oggetti.RUNA.get()));
        // Closing the menu returns the rune placed in the new tab as well.
        ospite.chiudi(chi);
        assertSame(chi.inventoryMenu, chi.containerMenu);
        assertEquals(1, conta(chi, Oggetti.RUNA.get()));
    }
}
