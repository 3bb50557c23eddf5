package it.sydetro.tempra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.sydetro.tempra.blocco.Disposizione;
import it.sydetro.tempra.blocco.MenuFucina;
import it.sydetro.tempra.blocco.Tab;
import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.progetto.Tavolozza;
import it.sydetro.tempra.registro.Blocchi;
import it.sydetro.tempra.registro.Componenti;
import it.sydetro.tempra.registro.Oggetti;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import ospite.Ospite;

/** La fucina si usa dallo schermo: forgia, cambio di scheda, riforgia e ripristino, taglia scritta, inclinazione. */
class SchermataFucinaTest {

    /** Il pannello di 300×304 al centro della finestra di 480×360. */
    static final int SX = 90, SY = 28;

    static ItemStack di(String id, int quanti) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), quanti);
    }

    /** Un clic (premi e lascia) nel punto (x, y) del pannello. */
    static void clic(Ospite o, int x, int y) {
        // A full click needs both the press and the release; o.clic alone only presses.
        o.clic(SX + x, SY + y);
        o.rilascia(SX + x, SY + y);
    }

    @Test
    void laFucinaSiGuidaColMouseEConLaTastiera() {
        Ospite o = Ospite.client("Steve", true);
        ServerPlayer steve = o.delClient();
        o.console("tempra licenza dai Steve");
        BlockPos dove = new BlockPos(0, 64, 0);
        o.inMano(steve, InteractionHand.MAIN_HAND, new ItemStack(Blocchi.FUCINA_OGGETTO.get()));
        o.piazza(steve, dove, Direction.NORTH);
        o.usaBlocco(steve, dove);
        assertInstanceOf(SchermataFucina.class, o.gioco().screen);
        MenuFucina menu = (MenuFucina) steve.containerMenu;

        // Bipenne: 100 cells of number 1 and 30 of number 2; iron and diamonds in the row.
        Progetto p = Progetto.vuoto("ASCIA", "Steve").conNome("Bipenne");
        // Rows are 20 cells wide starting at (10, 10). Number 1 fills rows 10 to 14; number 2
        // fills row 15 and half of row 16.
        for (int k = 0; k < 130; k++) p = p.con(10 + k % 20, 10 + k / 20, k < 100 ? 1 : 2);
        ItemStack foglio = new ItemStack(Oggetti.PROGETTO.get());
        foglio.set(Componenti.PROGETTO.get(), p);
        o.metti(steve, 2, foglio);
        o.metti(steve, 5, di("minecraft:iron_ingot", 5));
        // the 2D preview at (76,104), two pixels a cell, shows cell (10,10) in the iron's colour
        int colore = o.gioco().fotografa().getRGB((SX + 76 + 2 * 10) * 2 + 1, (SY + 104 + 2 * 10) * 2 + 1);
        assertEquals(Tavolozza.di(di("minecraft:iron_ingot", 1)), colore);
        // one darkening layer over the sky in the corner (two would give red 18)
        assertEquals(26, o.gioco().fotografa().getRGB(0, 0) >> 16 & 0xFF, 1);
        clic(o, 240, 110); // Forgia, with 1 of the 2 materials: nothing
        assertTrue(menu.arma().isEmpty());
        o.metti(steve, 6, di("minecraft:diamond", 2));
        clic(o, 240, 110);
        Forgiatura forgiata = menu.marchio();
        assertNotNull(forgiata);
        ItemStack arma = menu.arma().copy();

        clic(o, 142, 25); // the Riforgia tab gives the items back
        assertEquals(Tab.RIFORGIA, menu.tab());
        assertTrue(steve.getInventory().items.stream().anyMatch(i -> ItemStack.matches(i, arma)));
        o.metti(steve, 1, arma);
        // Each ring place is filled with its required material in the required amount.
        for (int posto = 0; posto < menu.quanteCaselle(); posto++) {
            // the ring of 2 places is slots 26 and 27
            o.metti(steve, 26 + posto, menu.materialeRichiesto(posto).copyWithCount(menu.quantoRichiesto(posto)));
        }
        o.metti(steve, 4, new ItemStack(Oggetti.RUNA.get()));
        clic(o, 240, 110); // Riforgia
        assertEquals(forgiata.tiri(), menu.marchio().precedenti());
        clic(o, 234, 110); // ✖ restores
        assertEquals(forgiata.tiri(), menu.marchio().tiri());
        assertTrue(menu.marchio().precedenti().isEmpty());

        ItemStack ripristinata = menu.arma().copy();
        clic(o, 236, 25); // Ridimensiona
        o.metti(steve, 0, ripristinata);
        o.metti(steve, 3, new ItemStack(Oggetti.RUNA_TAGLIA.get()));
        // End and four backspaces clear "1.60"; the letters in "abc2.5" are dropped, leaving
        // "2.5".
        clic(o, 230, 110); // the size box: "1.60" becomes "2.5", letters refused
        o.premiTasto(GLFW.GLFW_KEY_END);
        for (int i = 0; i < 4; i++) o.premiTasto(GLFW.GLFW_KEY_BACKSPACE);
        o.scrivi("abc2.5");
        clic(o, 240, 130); // Ridimensiona
        assertEquals(2.5, menu.marchio().scala(), 1e-9);
        assertFalse(menu.haRunaTaglia());
        clic(o, 220, 150); // ↺ 45°
        // The ↺ button turns by −45°: counterclockwise is negative.
        assertEquals(-45.0, menu.marchio().inclinazione(), 1e-9);

        // back in Riforgia, a click on the ring goes to its slot, not to the 3D view Ridimensiona turned on
        clic(o, 142, 25);
        // The + 8 aims at the middle of the first ring place.
        assertFalse(o.clic(SX + Disposizione.cerchioX(0, 2) + 8, SY + Disposizione.cerchioY(0, 2) + 8));
    }
}
