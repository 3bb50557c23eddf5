/*
 * Checks that a drawn weapon item is baked into a model of extruded pixels. Every category's
 * inventory model is a ModelloArma, but the plan item's is not. A stack with a design gets a
 * ModelloPixel, which is reused for that stack, split into two render passes that stay inside the
 * unit cube. The helpers build a two-number sword design, wrap it in a stack, ask the item
 * renderer for its model and measure the vertex bounds. The test then checks the placeholder for
 * empty designs, motion over ticks, the GUI icon, forged scale and tilt, and how blade flags and
 * colours change the model.
 */
package it.sydetro.tempra.client.modello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.progetto.Moto;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.registro.Componenti;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** Un'arma disegnata si cuoce in un modello a pixel estrusi, passata per passata. */
class ModelloArmaTest {

    /** Numero 1 (ferro) in una barra 20x4, numero 2 (polvere di pietrabrillante, lama) in un'elsa 4x12. */
    private static Progetto spada() {
        // The grid is 48 cells wide. Number 1 fills x 10..29 and y 20..23, a 20×4 bar. Number 2
        // fills x 18..21 and y 24..35, a 4×12 hilt under it. Each con call returns the design that
        // must be kept, so p is reassigned every time.
        Progetto p = Progetto.vuoto("spada", "Steve").conQuanti(2)
                .conMateriali(List.of("minecraft:iron_ingot", "minecraft:glowstone_dust")).conLama(2, true);
        for (int y = 20; y < 24; y++) for (int x = 10; x < 30; x++) p = p.con(x, y, 1);
        for (int y = 24; y < 36; y++) for (int x = 18; x < 22; x++) p = p.con(x, y, 2);
        return p;
    }

    /**
     * A null design leaves the PROGETTO component unset, which is how the placeholder model is
     * reached below.
     */
    private static ItemStack pila(Progetto disegno) {
        ItemStack pila = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("tempra:spada")));
        if (disegno != null) pila.set(Componenti.PROGETTO.get(), disegno);
        return pila;
    }

    /**
     * The model is resolved for this very stack in the current level and for the current player,
     * so the stack's components can choose which model comes back.
     */
    private static BakedModel modello(ItemStack pila) {
        Minecraft gioco = Minecraft.getInstance();
        return gioco.getItemRenderer().getModel(pila, gioco.level, gioco.player, 0);
    }

    /** min x, y, z, max x, y, z of the quads' vertices. */
    private static float[] estensione(BakedModel modello) {
        // Minimums start at the largest float and maximums at its negation, so the first vertex
        // sets all six.
        float[] e = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        // A null side and a null state ask for the general quads; seed 0 keeps the pick
        // repeatable.
        for (BakedQuad q : modello.getQuads(null, null, RandomSource.create(0))) {
            for (int v = 0; v < 4; v++) {
                for (int k = 0; k < 3; k++) {
                    // Each vertex is 8 ints, and its first three are the x, y and z position
                    // stored as float bits.
                    float f = Float.intBitsToFloat(q.getVertices()[v * 8 + k]);
                    e[k] = Math.min(e[k], f);
                    e[k + 3] = Math.max(e[k + 3], f);
                }
            }
        }
        return e;
    }

    @Test
    void unaSpadaDisegnataDiventaUnModelloAPixel() {
        Ospite ospite = Ospite.client("Steve", true);
        for (Categoria c : Categoria.values()) {
            // Every category's inventory model must be the weapon model.
            assertInstanceOf(ModelloArma.class, Minecraft.getInstance().getModelManager().getModel(
                    ModelResourceLocation.inventory(ResourceLocation.fromNamespaceAndPath("tempra", c.chiave()))));
        }
        assertFalse(Minecraft.getInstance().getModelManager().getModel(ModelResourceLocation.inventory(
                ResourceLocation.parse("tempra:progetto"))) instanceof ModelloArma);

        ItemStack pila = pila(spada());
        // Asking twice for the same stack must give the same instance, so the baked model is
        // cached.
        BakedModel modello = assertInstanceOf(ModelloPixel.class, modello(pila));
        assertSame(modello, modello(pila));
        List<BakedModel> passate = modello.getRenderPasses(pila, false);
        assertEquals(2, passate.size());
        assertSame(modello, passate.get(0));
        // The first pass is the model itself. The second is drawn with the Bagliore render type,
        // which here holds the glowstone number marked as blade.
        assertEquals(List.of(Bagliore.TIPO), passate.get(1).getRenderTypes(pila, false));
        for (BakedModel passata : passate) {
            float[] e = estensione(passata);
            // Every coordinate of every pass lies between 0 and 1.
            for (int k = 0; k < 3; k++) assertTrue(e[k] >= 0 && e[k + 3] <= 1, Arrays.toString(e));
        }
        float[] corpo = estensione(modello);
        // Times 48 turns model units back into cells. The width is 20 cells, x 10..29. The height
        // is 16 cells, y 20..35, so the first pass spans both the bar and the hilt.
        assertEquals(20, (corpo[3] - corpo[0]) * 48, 1e-3);
        assertEquals(16, (corpo[4] - corpo[1]) * 48, 1e-3);

        // A stack without a design and one with an empty design share the same placeholder, which
        // is not a pixel model.
        BakedModel segnaposto = modello(pila(null));
        assertSame(segnaposto, modello(pila(Progetto.vuoto("spada", "Steve"))));
        assertFalse(segnaposto instanceof ModelloPixel);

        // Number 1 turning: a quarter of the 48-tick cycle later the bar stands upright.
        BakedModel mosso = modello(pila(spada().conMoto(1, Moto.GIRA)));
        // With 48 ticks per turn, 12 ticks are a quarter turn. After them the same model object
        // gives other bounds, so the motion is read when the quads are asked for.
        float[] prima = estensione(mosso);
        ospite.tick(12);
        assertFalse(Arrays.equals(prima, estensione(mosso)));

        // The icon, a 4x4 square, is what the GUI draws; in hand the drawing stays.
        char[] icona = "0".repeat(Progetto.CASELLE).toCharArray();
        for (int y = 10; y < 14; y++) for (int x = 10; x < 14; x++) icona[y * 48 + x] = '1';
        BakedModel iconato = modello(pila(spada().conIcona(new String(icona))));
        // In the GUI context the model spans only the 4-cell icon. In first person the same model
        // comes back unchanged.
        float[] gui = estensione(iconato.applyTransform(ItemDisplayContext.GUI, new PoseStack(), false));
        assertEquals(4, (gui[3] - gui[0]) * 48, 1e-3);
        assertSame(iconato, iconato.applyTransform(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new PoseStack(), false));

        // Forged at scale 2.5 with a 45 degree tilt.
        ItemStack forgiata = pila(spada());
        forgiata.set(Componenti.FORGIATURA.get(),
                Forgiatura.nuova(Categoria.SPADA, 1, 2.5, List.of(), new double[0]).conInclinazione(45));
        // The forged transforms are compared with the placeholder's: scale times 2.5 and z
        // rotation plus 45 in third person, and scale times 2.5 in first person too.
        ItemTransform base = segnaposto.getTransforms().thirdPersonRightHand;
        ItemTransform mano = modello(forgiata).getTransforms().thirdPersonRightHand;
        assertEquals(base.scale.x() * 2.5f, mano.scale.x(), 1e-4);
        assertEquals(base.rotation.z() + 45, mano.rotation.z(), 1e-4);
        assertEquals(segnaposto.getTransforms().firstPersonRightHand.scale.y() * 2.5f,
                modello(forgiata).getTransforms().firstPersonRightHand.scale.y(), 1e-4);

        // Two blade numbers just as thick keep each its own colour.
        Progetto due = Progetto.vuoto("spada", "Steve").conQuanti(2).conLama(1, true).conLama(2, true)
                .conMateriali(List.of("minecraft:glowstone_dust", "minecraft:diamond"));
        // Both numbers are blade and share the one 20×4 bar, so they are equally thick: x below 20
        // is number 1, the rest is number 2.
        for (int y = 20; y < 24; y++) for (int x = 10; x < 30; x++) due = due.con(x, y, x < 20 ? 1 : 2);
        // Int 3 of each vertex is its colour, and exactly two distinct colours must remain.
        assertEquals(2, modello(pila(due)).getQuads(null, null, RandomSource.create(0)).stream()
                .map(q -> q.getVertices()[3]).distinct().count());

        // Marking a number as blade (here: unmarking) on a design already shown gives another model.
        assertNotSame(modello, modello(pila(spada().conLama(2, false))));
    }
}
