/*
 * Opens a client host and builds a sword and a mace carrying drawn blueprints. It then presses the
 * Diagnosi key to step through which render passes the item model returns. Each press is acted on
 * at the next tick. The press reports the mode in chat and bumps levelRenderer.quanteVolte by one,
 * and getRenderPasses on the same model then returns only what that mode keeps. The sword shows
 * the first step and the return to all passes; the mace records four steps over its two passes.
 */
package it.sydetro.tempra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.registro.Componenti;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** F6 isola una passata di rilievo alla volta e lo dice al giocatore. */
class DiagnosiTest {

    /**
     * Last chat message received by the client player.
     */
    private static String ultimo(Minecraft gioco) {
        return gioco.player.messaggi.get(gioco.player.messaggi.size() - 1).getString();
    }

    @Test
    void f6IsolaUnaPassataAllaVolta() {
        Ospite ospite = Ospite.client("Steve", true);
        Minecraft gioco = ospite.gioco();
        Progetto disegno = Progetto.vuoto("spada", "Steve")
                .conMateriali(List.of("minecraft:glowstone_dust")).conLama(1, true);
        // Fills a block 4 cells wide and 20 tall, x 20..23 by y 10..29, with number 1 (glowstone).
        for (int y = 10; y < 30; y++) for (int x = 20; x < 24; x++) disegno = disegno.con(x, y, 1);
        ItemStack pila = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("tempra:spada")));
        pila.set(Componenti.PROGETTO.get(), disegno);
        BakedModel modello = gioco.getItemRenderer().getModel(pila, gioco.level, gioco.player, 0);
        List<BakedModel> tutte = modello.getRenderPasses(pila, false);
        // More than one pass is needed for isolating one to be visible.
        assertTrue(tutte.size() > 1);
        int rifatti = gioco.levelRenderer.quanteVolte();

        ospite.premiMappatura(Diagnosi.TASTO);
        // The key press is handled in the tick, so the checks come after it.
        ospite.tick();
        assertEquals("[Tempra] passate: solo corpo", ultimo(gioco));
        assertEquals(rifatti + 1, gioco.levelRenderer.quanteVolte());
        // The first mode, "solo corpo", keeps only the base model.
        assertEquals(List.of(modello), modello.getRenderPasses(pila, false));

        // Four more presses bring back all passes, so the cycle has five modes.
        for (int i = 0; i < 4; i++) {
            ospite.premiMappatura(Diagnosi.TASTO);
            ospite.tick();
        }
        assertEquals("[Tempra] passate: tutto", ultimo(gioco));
        assertEquals(tutte, modello.getRenderPasses(pila, false));

        // Una mazza senza lama: manico di bastone e testa di glowstone danno corpo e alone.
        Progetto mazza = Progetto.vuoto("mazza", "Steve")
                .conMateriali(List.of("minecraft:stick", "minecraft:glowstone_dust"));
        // Handle: 20 cells at x 24, y 20..39, with number 1 (stick). Head: x 20..27 by y 10..19,
        // with number 2 (glowstone).
        for (int y = 20; y < 40; y++) mazza = mazza.con(24, y, 1);
        for (int y = 10; y < 20; y++) for (int x = 20; x < 28; x++) mazza = mazza.con(x, y, 2);
        ItemStack pilaMazza = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("tempra:mazza")));
        pilaMazza.set(Componenti.PROGETTO.get(), mazza);
        BakedModel modelloMazza = gioco.getItemRenderer().getModel(pilaMazza, gioco.level, gioco.player, 0);
        List<BakedModel> passate = modelloMazza.getRenderPasses(pilaMazza, false);
        assertEquals(2, passate.size());
        List<List<BakedModel>> viste = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ospite.premiMappatura(Diagnosi.TASTO);
            ospite.tick();
            viste.add(modelloMazza.getRenderPasses(pilaMazza, false));
        }
        // With two passes, the four steps give the base model alone, nothing, nothing, and then
        // the second pass alone.
        assertEquals(List.of(List.of(modelloMazza), List.of(), List.of(), List.of(passate.get(1))), viste);
    }
}
