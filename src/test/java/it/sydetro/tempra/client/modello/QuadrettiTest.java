/*
 * Tests the quad factory Quadretti on its own, with a 16×16 sprite stitched into a fresh block
 * atlas. Each vertex is read back from the packed ints, 8 per vertex: position at 0 to 2, colour
 * at 3 and normal at 7. The tests cover the extrusion of a unit square between depths 0.25 and
 * 0.75, with its faces, sides and open edges. They also cover reversing a quad and scaling its
 * colour.
 */
package it.sydetro.tempra.client.modello;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** La fabbrica di quad: estrusione, rovescio, smorzatura. */
class QuadrettiTest {
    /**
     * Built once and shared by every test.
     */
    private static final TextureAtlasSprite SPRITE = sprite();

    private static TextureAtlasSprite sprite() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("tempra", "item/luce");
        TextureAtlas atlante = new TextureAtlas(TextureAtlas.LOCATION_BLOCKS);
        // After cuci on one 16×16 contents, getSprite finds the sprite by its id.
        atlante.cuci(List.of(new SpriteContents(id, 16, 16)));
        return atlante.getSprite(id);
    }

    private static float z(BakedQuad q, int vertice) {
        // Vertex v's z is int v*8+2, read as float bits.
        return Float.intBitsToFloat(q.getVertices()[vertice * 8 + 2]);
    }

    private static List<BakedQuad> quadrato(boolean[] chiudi) {
        List<BakedQuad> fuori = new ArrayList<>();
        // The outline runs (0,0), (1,0), (1,1), (0,1), counter-clockwise.
        float[] x = {0, 1, 1, 0}, y = {0, 0, 1, 1};
        Quadretti.estruso(fuori, x, y, x, y, 4, 0.25f, 0.75f, 0xFF804020, chiudi, SPRITE, false, null, null);
        return fuori;
    }

    @Test
    void estrusioneDavantiDietroEFianchi() {
        List<BakedQuad> tutti = quadrato(null);
        // Two fan triangles in front at z1, two behind at z0, one side per edge from z0 to z1.
        assertEquals(8, tutti.size());
        for (BakedQuad q : tutti.subList(0, 2)) {
            assertEquals(Direction.SOUTH, q.getDirection());
            assertEquals(0.75f, z(q, 2));
        }
        for (BakedQuad q : tutti.subList(2, 4)) {
            assertEquals(Direction.NORTH, q.getDirection());
            assertEquals(0.25f, z(q, 2));
        }
        for (BakedQuad q : tutti.subList(4, 8)) {
            assertEquals(0.75f, z(q, 0));
            assertEquals(0.25f, z(q, 1));
        }
        // A counter-clockwise outline's sides face outward.
        assertEquals(List.of(Direction.DOWN, Direction.EAST, Direction.UP, Direction.WEST),
                tutti.subList(4, 8).stream().map(BakedQuad::getDirection).toList());
        // Red and blue swap places: ARGB FF804020 is stored as FF204080.
        assertEquals(0xFF204080, tutti.get(0).getVertices()[3]); // ARGB in, ABGR in the vertex
        // Open edges get no side.
        assertEquals(6, quadrato(new boolean[] {true, false, true, false}).size());
    }

    private static BakedQuad faccia(int colore) {
        Vector3f[] punti = {new Vector3f(0, 0, 0), new Vector3f(1, 0, 0), new Vector3f(1, 1, 0), new Vector3f(0, 1, 0)};
        float[] uv = {0, 1, 1, 0};
        // The face lies at z 0 with normal (0, 0, 1).
        return Quadretti.faccia(punti, uv, uv, colore, new Vector3f(0, 0, 1), SPRITE, true, null);
    }

    @Test
    void rovescioInverteIVertici() {
        BakedQuad dritto = faccia(0xFFFFFFFF);
        int[] prima = dritto.getVertices();
        int[] dopo = Quadretti.rovesciato(dritto).getVertices();
        for (int i = 0; i < 4; i++) {
            // the same vertex, but its normal (0, 0, 1) turned round to (0, 0, -1)
            assertArrayEquals(Arrays.copyOfRange(prima, (3 - i) * 8, (4 - i) * 8 - 1), Arrays.copyOfRange(dopo, i * 8, i * 8 + 7));
            // The packed normal has z in bits 16..23. The flipped −1 becomes −127, byte 0x81, so
            // the int is 0x810000.
            assertEquals(0x810000, dopo[i * 8 + 7]);
        }
    }

    @Test
    void smorzaturaScalaIColoriETieneLAlfa() {
        // ARGB 80C86432 is stored as 803264C8. Halving each channel gives 19, 32 and 64. Doubling
        // gives 64 and C8, while C8 doubled is 190 and stops at FF. Alpha 80 is never scaled.
        BakedQuad pieno = faccia(0x80C86432);
        int[] scuro = Quadretti.smorzato(pieno, 0.5f).getVertices();
        int[] chiaro = Quadretti.smorzato(pieno, 2f).getVertices();
        for (int i = 0; i < 4; i++) {
            assertEquals(0x80193264, scuro[i * 8 + 3]);
            assertEquals(0x8064C8FF, chiaro[i * 8 + 3]);
            assertEquals(0x803264C8, pieno.getVertices()[i * 8 + 3]); // the original is untouched
        }
    }
}
