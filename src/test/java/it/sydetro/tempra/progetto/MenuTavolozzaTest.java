/*
 * Drives the palette menu of the blueprint sheet on a host server. Using a sheet opens
 * MenuTavolozza only when the player carries no second sheet, and numbered buttons edit the design
 * the menu holds. A sheet drawn by another player opens for viewing but refuses edits. Closing the
 * menu returns the sheet with its edited design to the main hand, or to the inventory, or to the
 * ground when there is no room. Each expected design is built by chaining the same with-methods on
 * d, so every press is checked against the design one step earlier.
 */
package it.sydetro.tempra.progetto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import it.sydetro.tempra.registro.Componenti;
import it.sydetro.tempra.registro.Oggetti;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** Il foglio apre la tavolozza, i pulsanti correggono il disegno, chiudendo il foglio torna. */
class MenuTavolozzaTest {

    /**
     * Built anew for each test method, because JUnit creates one test instance per method by
     * default, so the two tests do not share players.
     */
    private final Ospite ospite = Ospite.server();

    /**
     * Casts the open menu, so it fails with ClassCastException if the palette is not the menu that
     * is open.
     */
    private static Progetto disegno(ServerPlayer chi) {
        return ((MenuTavolozza) chi.containerMenu).disegno();
    }

    /** Preme il pulsante e controlla che il disegno diventi {@code atteso}. */
    private void premi(ServerPlayer chi, int pulsante, Progetto atteso) {
        // The press must be accepted before the design is compared, and the button number in both
        // messages tells which press failed.
        assertTrue(ospite.premi(chi, pulsante), "pulsante " + pulsante);
        assertEquals(atteso, disegno(chi), "pulsante " + pulsante);
    }

    private static int dipingi(int casella, int cifra) {
        // Each cell has CIFRE consecutive ids starting at DIPINGI + cell * CIFRE, where cell is y
        // * 48 + x; for example cell 125 is 2 * 48 + 29.
        return MenuTavolozza.DIPINGI + casella * MenuTavolozza.CIFRE + cifra;
    }

    @Test
    void apreECorreggeSoloIlSuo() {
        ServerPlayer steve = ospite.entra("Steve", true);
        ospite.inMano(steve, InteractionHand.MAIN_HAND, new ItemStack(Oggetti.PROGETTO.get()));

        // Un secondo foglio addosso: niente tavolozza.
        ospite.inInventario(steve, new ItemStack(Oggetti.PROGETTO.get()));
        ospite.usa(steve, InteractionHand.MAIN_HAND);
        // The open menu is still the inventory menu, so the second sheet stopped the palette from
        // opening.
        assertSame(steve.inventoryMenu, steve.containerMenu);
        assertEquals("Hai gia' un progetto aperto. Finiscilo, o buttalo.", steve.messaggi.get(0).getString());
        // Emptying inventory slot 1, where the second sheet was put, lets the next use open the
        // palette.
        steve.getInventory().items.set(1, ItemStack.EMPTY);

        ospite.usa(steve, InteractionHand.MAIN_HAND);
        MenuTavolozza menu = assertInstanceOf(MenuTavolozza.class, steve.containerMenu);
        // Opening moves the sheet from the hand into menu slot 0, so the hand stays empty while
        // the palette is open.
        assertTrue(steve.getMainHandItem().isEmpty());
        assertTrue(menu.getSlot(0).getItem().is(Oggetti.PROGETTO.get()));

        // Casella 125 (x 29, y 2) col numero 1: il vecchio 125*32+1 = 4001 era CATEGORIA_INDIETRO.
        Progetto d = Progetto.vuoto("SPADA", "Steve");
        premi(steve, dipingi(125, 1), d = d.con(29, 2, 1));
        // The design starts with 5 numbers, so number 6 is refused and the design stays the same
        // until AGGIUNGI raises the count to 6.
        assertFalse(ospite.premi(steve, dipingi(157, 6)), "solo 5 colori");
        premi(steve, MenuTavolozza.AGGIUNGI, d = d.conQuanti(6));
        premi(steve, dipingi(157, 6), d = d.con(13, 3, 6));
        // Number 0 clears the cell that was just painted with 6.
        premi(steve, dipingi(157, 0), d = d.con(13, 3, 0));
        premi(steve, MenuTavolozza.CATEGORIA_INDIETRO, d = d.conCategoria("STIVALI"));
        // PRESA + y * 48 + x, so 5 * 48 + 7 puts the grip at x 7, y 5.
        premi(steve, MenuTavolozza.PRESA + 5 * 48 + 7, d = d.conPresa(7, 5));
        // SCALA + n sets the scale n / 100 within a range: 400 gives 3.0, 10 gives 0.85, and 250
        // gives 2.5 as it stands.
        premi(steve, MenuTavolozza.SCALA + 400, d = d.conScala(3.0));
        premi(steve, MenuTavolozza.SCALA + 10, d = d.conScala(0.85));
        premi(steve, MenuTavolozza.SCALA + 250, d = d.conScala(2.5));
        premi(steve, MenuTavolozza.SPECCHIA, d = d.specchiato());
        // Mirroring sends x to 47 - x on the same row, so the cell at x 29 lands on 18.
        assertEquals(1, d.cifra(18, 2));
        premi(steve, MenuTavolozza.RUOTA, d = d.ruotato());
        // MOTO + index * 8 + motion; here index 3 with motion 1, which is GIRA.
        premi(steve, MenuTavolozza.MOTO + 3 * 8 + 1, d = d.conMoto(3, Moto.GIRA));
        // SPESSORE + index * 16 + value gives index 2 a thickness of 5.
        premi(steve, MenuTavolozza.SPESSORE + 2 * 16 + 5, d = d.conSpessore(2, 5));
        // LAMA + index * 2 + flag, with flag 1 marking number 4 as a blade.
        premi(steve, MenuTavolozza.LAMA + 4 * 2 + 1, d = d.conLama(4, true));
        // PULISCI empties the design but keeps category STIVALI and the count of 6 numbers; d is
        // not reassigned, and the next line builds the expected design afresh.
        premi(steve, MenuTavolozza.PULISCI, Progetto.vuoto("STIVALI", "Steve").conQuanti(6));
        premi(steve, MenuTavolozza.CATEGORIA_AVANTI, d = Progetto.vuoto("SPADA", "Steve").conQuanti(6));
        // 47 * 48 + 47 = 2303 addresses the corner cell at x 47, y 47.
        premi(steve, dipingi(2303, 2), d = d.con(47, 47, 2));
        // Closing puts the sheet back into Steve's empty main hand, and Alex receives a copy of it
        // next.
        ospite.chiudi(steve);

        // Il foglio di Steve in mano ad Alex: si guarda, non si tocca.
        ServerPlayer alex = ospite.entra("Alex", false);
        ospite.inMano(alex, InteractionHand.MAIN_HAND, steve.getMainHandItem().copy());
        ospite.usa(alex, InteractionHand.MAIN_HAND);
        assertFalse(ospite.premi(alex, dipingi(0, 1)));
        // Alex's menu shows the design exactly as Steve left it, so every edit was written back to
        // the sheet when the menu closed.
        assertEquals(d, disegno(alex));
        assertEquals("Questo progetto l'ha disegnato Steve: puoi portarlo a un fabbro, non correggerlo.",
                alex.messaggi.get(alex.messaggi.size() - 1).getString());
    }

    @Test
    void chiudendoIlFoglioTornaColSuoDisegno() {
        ServerPlayer bea = ospite.entra("Bea", false);
        Item progetto = Oggetti.PROGETTO.get();
        List<Component> righe = new ArrayList<>();
        // A sheet without a design component shows the blank-sheet line in its tooltip.
        progetto.appendHoverText(new ItemStack(progetto), Item.TooltipContext.EMPTY, righe, TooltipFlag.NORMAL);
        assertEquals("Foglio bianco", righe.get(0).getString());

        ItemStack foglio = new ItemStack(progetto);
        Progetto d = Progetto.vuoto("SPADA", "Bea").conNome("Bipenne").con(1, 1, 3);
        foglio.set(Componenti.PROGETTO.get(), d);
        ospite.inMano(bea, InteractionHand.MAIN_HAND, foglio);
        ospite.usa(bea, InteractionHand.MAIN_HAND);
        // Paints (0, 0) with number 1 through the menu, so the returned sheet should hold d plus
        // that one cell.
        ospite.premi(bea, dipingi(0, 1));
        ospite.chiudi(bea);

        ItemStack tornato = bea.getMainHandItem();
        assertEquals(d.con(0, 0, 1), tornato.get(Componenti.PROGETTO.get()));
        // The hover name is the design's name followed by " Blueprint".
        assertEquals("Bipenne Blueprint", tornato.getHoverName().getString());
        righe.clear();
        progetto.appendHoverText(tornato, Item.TooltipContext.EMPTY, righe, TooltipFlag.NORMAL);
        // The second tooltip line gives the category, 2 pixels for the two painted cells, and 3
        // materials.
        assertEquals(List.of("Bipenne", "spada \u00b7 2 pixel \u00b7 3 materiali"),
                righe.stream().map(Component::getString).toList());

        // Mano occupata: nell'inventario; inventario pieno: per terra.
        ospite.usa(bea, InteractionHand.MAIN_HAND);
        ItemStack ferro = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:iron_ingot")), 64);
        // The hand is filled with iron while the menu is open, so on close the sheet goes to
        // inventory slot 1.
        ospite.inMano(bea, InteractionHand.MAIN_HAND, ferro.copy());
        ospite.chiudi(bea);
        assertEquals(d.con(0, 0, 1), bea.getInventory().items.get(1).get(Componenti.PROGETTO.get()));
        // List.set returns the stack it replaces, so the sheet moves from slot 1 back into the
        // hand for the next opening.
        ospite.inMano(bea, InteractionHand.MAIN_HAND, bea.getInventory().items.set(1, ItemStack.EMPTY));
        ospite.usa(bea, InteractionHand.MAIN_HAND);
        // Every main-inventory slot now holds a full stack of iron, which leaves no room for the
        // sheet on close.
        bea.getInventory().items.replaceAll(vecchia -> ferro.copy());
        ospite.chiudi(bea);
        // The dropped sheet is read as the newest entity in the level's list.
        ItemEntity caduto = assertInstanceOf(ItemEntity.class, bea.level().entita.get(bea.level().entita.size() - 1));
        assertEquals(d.con(0, 0, 1), caduto.getItem().get(Componenti.PROGETTO.get()));
    }
}
