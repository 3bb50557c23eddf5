/*
 * Forges swords through the real forge menu on a host server with dynamiclights loaded. It checks
 * that a glowing sword in either hand adds one light source for the player at the next five-tick
 * boundary, and that the source stays until the following boundary once the hands are empty or
 * hold an unlit sword. It also checks that the light follows a respawned player and is removed on
 * logout. A second test reads LuceViva.luce directly, covering the glowstone share of the cells,
 * blade numbers, and items that give no light.
 */
package it.sydetro.tempra.luce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import atomicstryker.dynamiclights.server.DynamicLights;
import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.registro.Armi;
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
import ospite.Ospite;

/** Un'arma forgiata luminosa in mano accende il giocatore in Dynamic Lights, e si spegne quando esce. */
class LuceVivaTest {

    /**
     * Material ids are listed by position, so the first pairs with number 1 and the second with
     * number 2; glowstone counts for light only through the cells of its number.
     */
    static final String GLOW = "minecraft:glowstone_dust", FERRO = "minecraft:iron_ingot";

    /**
     * Looks up the registered item by namespaced id and makes a stack of that count; it is used
     * for forge payments of 64 and for the foreign diamond sword.
     */
    static ItemStack di(String id, int quanti) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), quanti);
    }

    /** Un progetto di spada: per ogni numero, tante caselle quante dice {@code caselle}. */
    static Progetto disegno(List<String> materiali, int... caselle) {
        Progetto p = Progetto.vuoto("SPADA", "Steve").conMateriali(materiali);
        int k = 0;
        // The loop starts at number 1 because caselle[0] is the cell count for number 1, and
        // number 0 stays unpainted.
        for (int cifra = 1; cifra <= caselle.length; cifra++) {
            // k runs over the cells in row order, 48 to a row, so x is k % 48 and y is k / 48;
            // with counts 17 and 33, number 1 fills (0..16, 0) and number 2 fills the rest of row
            // 0 plus (0..1, 1).
            for (int i = 0; i < caselle[cifra - 1]; i++, k++) p = p.con(k % 48, k / 48, cifra);
        }
        return p;
    }

    /**
     * Puts a design on the mod's SPADA item directly, without forging, so luce can be read from
     * the component alone.
     */
    static ItemStack spada(Progetto p) {
        ItemStack pila = new ItemStack(Armi.di(Categoria.SPADA));
        pila.set(Componenti.PROGETTO.get(), p);
        return pila;
    }

    /** Forgia nella fucina, dal menu, il progetto pagato con i materiali dati. */
    private static ItemStack forgia(Ospite o, ServerPlayer chi, int z, Progetto p, String... materiali) {
        ItemStack foglio = new ItemStack(Oggetti.PROGETTO.get());
        foglio.set(Componenti.PROGETTO.get(), p);
        // Each call places its forge at its own z (0, then 2), so the second forge does not land
        // on the first one's block.
        BlockPos dove = new BlockPos(0, 64, z);
        o.inMano(chi, InteractionHand.MAIN_HAND, new ItemStack(Blocchi.FUCINA_OGGETTO.get()));
        o.piazza(chi, dove, Direction.NORTH);
        // Using the placed block opens its menu; the sheet goes in slot 2 and each material fills
        // the slots from 5 on, in the order given.
        o.usaBlocco(chi, dove);
        o.metti(chi, 2, foglio);
        for (int i = 0; i < materiali.length; i++) o.metti(chi, 5 + i, di(materiali[i], 64));
        // Button 0 forges, and premi must report the press as accepted; the result is then taken
        // from slot 0 and copied before the menu closes.
        assertTrue(o.premi(chi, 0));
        ItemStack arma = chi.containerMenu.slots.get(0).getItem().copy();
        o.chiudi(chi);
        return arma;
    }

    /**
     * Counting sources rather than reading the level means a second source registered for the same
     * player would show up as 2.
     */
    private static int sorgenti(ServerPlayer chi) {
        return DynamicLights.sorgentiDi(chi).size();
    }

    @Test
    void lArmaLuminosaInManoAccendeIlGiocatore() {
        Ospite o = Ospite.server("dynamiclights");
        ServerPlayer steve = o.entra("Steve", true);
        // Grants Steve a licence through the console command before he forges.
        o.console("tempra licenza dai Steve");
        // 20 cells of number 1 paid with glowstone and 20 of number 2 paid with iron give a
        // glowstone share of 0.5, above the 0.34 needed for the full 12.
        ItemStack luminosa = forgia(o, steve, 0, disegno(List.of(), 20, 20), GLOW, FERRO);
        // 40 iron cells with no glowstone give a sword with no light, used later to show that
        // holding it adds no source.
        ItemStack ferro = forgia(o, steve, 2, disegno(List.of(), 40), FERRO);
        o.inMano(steve, InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // For example, a tickCount of 12 advances 3 ticks to 15; at 10 it advances a full 5 rather
        // than 0.
        o.tick(5 - steve.tickCount % 5); // aligned: every fifth tick from here lights

        o.inMano(steve, InteractionHand.MAIN_HAND, luminosa);
        // Four ticks after the sword is taken in hand fall before the boundary, so there is no
        // source yet; the fifth tick reaches the boundary.
        o.tick(4);
        assertEquals(0, sorgenti(steve));
        o.tick();
        assertEquals(1, sorgenti(steve));
        // The level read from the stack and the level the registry reports for Steve agree at 12.
        assertEquals(12, LuceViva.luce(luminosa));
        assertEquals(12, DynamicLights.luceDi(steve));

        o.inMano(steve, InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        o.inMano(steve, InteractionHand.OFF_HAND, luminosa);
        // In the offhand the same sword keeps the level and still gives one source, not a second
        // one beside the first.
        o.tick(5);
        assertEquals(12, DynamicLights.luceDi(steve));
        assertEquals(1, sorgenti(steve));

        o.inMano(steve, InteractionHand.OFF_HAND, ItemStack.EMPTY);
        // With both hands empty the source stays through four ticks and is removed only at the
        // fifth, on the boundary.
        o.tick(4);
        assertEquals(1, sorgenti(steve));
        o.tick();
        assertEquals(0, sorgenti(steve));

        o.inMano(steve, InteractionHand.MAIN_HAND, ferro);
        // Holding the iron sword adds no source at the boundary.
        o.tick(5);
        assertEquals(0, sorgenti(steve));

        o.inMano(steve, InteractionHand.MAIN_HAND, luminosa);
        o.tick(5);
        assertEquals(1, sorgenti(steve));
        // respawned, Steve is a new player object: the light follows it
        ServerPlayer rinato = o.rinasce(steve);
        // The new player object needs the sword in hand again, and luceDi is read for it, not for
        // the old steve object.
        o.inMano(rinato, InteractionHand.MAIN_HAND, luminosa);
        o.tick(5);
        assertEquals(12, DynamicLights.luceDi(rinato));
        o.esce(rinato);
        // After logout the registry is empty, so the source that belonged to the pre-respawn
        // object is gone as well.
        assertTrue(DynamicLights.sorgenti().isEmpty());
    }

    @Test
    void laLuceSegueLaQuotaLuminosaELeLame() {
        Ospite.server("dynamiclights");
        List<String> glowFerro = List.of(GLOW, FERRO);
        // glowstone 12: full from a share of 0.34 up, else in proportion (10 of 50 = 0.2 -> 7)
        assertEquals(12, LuceViva.luce(spada(disegno(glowFerro, 17, 33))));
        assertEquals(7, LuceViva.luce(spada(disegno(glowFerro, 10, 40))));
        // The same counts with iron as number 1 include no glowstone, so the light is 0.
        assertEquals(0, LuceViva.luce(spada(disegno(List.of(FERRO, FERRO), 10, 40))));
        // a blade number glows at least 14, and it too counts by its share; the same drawing as
        // above with a blade is counted anew
        assertEquals(14, LuceViva.luce(spada(disegno(glowFerro, 20, 30).conLama(1, true))));
        // Here the blade is number 2, iron, with 40 of 51 cells; its own share gives the full 14
        // even though glowstone holds only 11 cells.
        assertEquals(14, LuceViva.luce(spada(disegno(glowFerro, 11, 40).conLama(2, true))));
        // A share of 0.2 is under 0.34, so the blade's 14 is scaled down to 8, one more than the 7
        // that glowstone alone gives in the earlier check.
        assertEquals(8, LuceViva.luce(spada(disegno(glowFerro, 10, 40).conLama(1, true))));
        // only forged pieces with a drawn design
        assertEquals(0, LuceViva.luce(spada(disegno(glowFerro))));
        ItemStack estranea = di("minecraft:diamond_sword", 1);
        // 10 glowstone cells of 20 would be full light on a forged sword, yet this vanilla item
        // gives 0.
        estranea.set(Componenti.PROGETTO.get(), disegno(glowFerro, 10, 10));
        assertEquals(0, LuceViva.luce(estranea));
    }
}
