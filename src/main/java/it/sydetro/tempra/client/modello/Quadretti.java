package it.sydetro.tempra.client.modello;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Fabbrica di quad: vertici impacchettati, poligoni estrusi, facce rovesciate. */
public final class Quadretti {
    /** Un vertice = 8 interi. */
    private static final int PER_VERTICE = 8;

    private Quadretti() {}

    /** ARGB → ABGR, come lo vuole il formato. */
    public static int abgr(int argb) {
        // Only red and blue swap places; alpha and green stay put.
        int a = (argb >>> 24) & 0xFF, r = (argb >>> 16) & 0xFF, g = (argb >>> 8) & 0xFF, b = argb & 0xFF;
        return (a << 24) | (b << 16) | (g << 8) | r;
    }

    /** Un quad: quattro punti, quattro uv, un colore, una normale, il moto facoltativo. */
    public static BakedQuad faccia(Vector3f[] punti, float[] u, float[] v, int colore,
                                   Vector3f normale, TextureAtlasSprite sprite, boolean acceso,
                                   Matrix4f moto) {
        // Points are transformed in place, so the caller's vectors change; the normal is copied
        // first.
        if (moto != null) { // punti e normale seguono il moto
            for (Vector3f punto : punti) moto.transformPosition(punto);
            normale = moto.transformDirection(new Vector3f(normale)).normalize();
        }
        int[] dati = new int[4 * PER_VERTICE];
        int abgr = abgr(colore);
        // 0xF000F0 packs block and sky light at 15 each.
        int luce = acceso ? 0xF000F0 : 0; // luminosità piena per brillare al buio
        int impacchettata = normale(normale);
        for (int i = 0; i < 4; i++) {
            vertice(dati, i, punti[i], abgr, sprite.getU(u[i]), sprite.getV(v[i]), impacchettata, luce);
        }
        Direction verso = Direction.getNearest(normale.x(), normale.y(), normale.z());
        // Tint index 0, so the quad can receive item colour tinting; shade off, ambient occlusion
        // on.
        return new BakedQuad(dati, 0, verso, sprite, false, true);
    }

    /** Stessa faccia col fronte dall'altra parte (rovesciando l'ordine dei vertici). */
    public static BakedQuad rovesciato(BakedQuad quale) {
        int[] vecchi = quale.getVertices();
        int[] dati = new int[vecchi.length];
        for (int i = 0; i < 4; i++) {
            // Copies vertex 3 to slot 0, 2 to 1 and so on, flipping the winding and therefore the
            // facing; the normal, each of its signed bytes negated, turns round with it.
            System.arraycopy(vecchi, (3 - i) * PER_VERTICE, dati, i * PER_VERTICE, PER_VERTICE);
            int n = dati[i * PER_VERTICE + 7];
            dati[i * PER_VERTICE + 7] = (-(byte) n & 0xFF) | (-(byte) (n >> 8) & 0xFF) << 8
                    | (-(byte) (n >> 16) & 0xFF) << 16;
        }
        return new BakedQuad(dati, quale.getTintIndex(), quale.getDirection().getOpposite(),
                quale.getSprite(), quale.isShade(), quale.hasAmbientOcclusion());
    }

    /** Stessa faccia con i colori dei vertici scalati di {@code quanto}. */
    public static BakedQuad smorzato(BakedQuad quale, float quanto) {
        // Cloned so the original quad's data is untouched.
        int[] dati = quale.getVertices().clone();
        for (int i = 0; i < 4; i++) {
            int base = i * PER_VERTICE + 3; // il quarto intero del vertice è il colore
            int abgr = dati[base];
            int a = (abgr >>> 24) & 0xFF;
            int b = (int) (((abgr >>> 16) & 0xFF) * quanto);
            int g = (int) (((abgr >>> 8) & 0xFF) * quanto);
            int r = (int) ((abgr & 0xFF) * quanto);
            // Factors above 1 can brighten; each channel is clamped at 255, and alpha is left as
            // it is.
            dati[base] = (a << 24) | (Math.min(255, b) << 16) | (Math.min(255, g) << 8) | Math.min(255, r);
        }
        return new BakedQuad(dati, quale.getTintIndex(), quale.getDirection(),
                quale.getSprite(), quale.isShade(), quale.hasAmbientOcclusion());
    }

    /**
     * Layout must match the 8-int entity vertex format: position, colour, uv, light, normal.
     */
    private static void vertice(int[] dati, int indice, Vector3f dove, int abgr, float u, float v,
                                int normale, int luce) {
        int base = indice * PER_VERTICE;
        dati[base] = Float.floatToRawIntBits(dove.x());
        dati[base + 1] = Float.floatToRawIntBits(dove.y());
        dati[base + 2] = Float.floatToRawIntBits(dove.z());
        dati[base + 3] = abgr;
        dati[base + 4] = Float.floatToRawIntBits(u);
        dati[base + 5] = Float.floatToRawIntBits(v);
        dati[base + 6] = luce;     // luce del vertice
        dati[base + 7] = normale;
    }

    /** Normale compressa in tre byte con segno. */
    private static int normale(Vector3f n) {
        // Components in -1..1 become signed bytes; 1 gives 127 and -1 gives 0x81.
        int x = (int) (n.x() * 127) & 0xFF;
        int y = (int) (n.y() * 127) & 0xFF;
        int z = (int) (n.z() * 127) & 0xFF;
        return x | (y << 8) | (z << 16);
    }

    /** Triangolo degenere (area quasi nulla)? */
    private static boolean piatto(float[] x, float[] y, int a, int b, int c) {
        float area = (x[b] - x[a]) * (y[c] - y[a]) - (x[c] - x[a]) * (y[b] - y[a]);
        // Triangles with near-zero area are dropped so no zero-size faces are emitted.
        return Math.abs(area) < 1.0e-9f;
    }

    /** Normali di default di un poligono estruso. */
    private static final Vector3f AVANTI = new Vector3f(0, 0, 1);
    private static final Vector3f INDIETRO = new Vector3f(0, 0, -1);
    /** Normale verso l'alto. */
    public static final Vector3f PIENA = new Vector3f(0, 1, 0);

    /**
     * Estrude un poligono (x,y con le sue u,v) da z0 a z1: davanti, dietro e i fianchi.
     * {@code chiudi} dice quali lati hanno il fianco ({@code null} = tutti).
     */
    public static void estruso(List<BakedQuad> fuori, float[] x, float[] y, float[] u, float[] v,
                               int quanti, float z0, float z1, int colore, boolean[] chiudi,
                               TextureAtlasSprite sprite, boolean acceso,
                               Matrix4f moto, Vector3f normaleForzata) {
        estruso(fuori, x, y, u, v, quanti, z0, z1, colore, chiudi, sprite, acceso, moto, normaleForzata, false);
    }

    public static void estruso(List<BakedQuad> fuori, float[] x, float[] y, float[] u, float[] v,
                               int quanti, float z0, float z1, int colore, boolean[] chiudi,
                               TextureAtlasSprite sprite, boolean acceso,
                               Matrix4f moto, Vector3f normaleForzata, boolean soloFianchi) {
        Vector3f[] punti = new Vector3f[4];
        float[] uu = new float[4], vv = new float[4];
        // Davanti: ventaglio di triangoli dal vertice 0, a z1...
        for (int i = 1; i + 1 < quanti && !soloFianchi; i++) {
            if (piatto(x, y, 0, i, i + 1)) continue;
            // Each fan triangle becomes a quad with its last point repeated, since the format only
            // takes quads.
            punti[0] = new Vector3f(x[0], y[0], z1);
            punti[1] = new Vector3f(x[i], y[i], z1);
            punti[2] = new Vector3f(x[i + 1], y[i + 1], z1);
            punti[3] = new Vector3f(x[i + 1], y[i + 1], z1);
            uu[0] = u[0]; uu[1] = u[i]; uu[2] = u[i + 1]; uu[3] = u[i + 1];
            vv[0] = v[0]; vv[1] = v[i]; vv[2] = v[i + 1]; vv[3] = v[i + 1];
            fuori.add(faccia(punti, uu, vv, colore, normaleForzata == null ? AVANTI : normaleForzata, sprite, acceso, moto));
        }
        // ...dietro lo stesso ventaglio a z0, con l'ordine invertito.
        for (int i = 1; i + 1 < quanti && !soloFianchi; i++) {
            if (piatto(x, y, 0, i, i + 1)) continue;
            punti[0] = new Vector3f(x[0], y[0], z0);
            punti[1] = new Vector3f(x[i + 1], y[i + 1], z0);
            punti[2] = new Vector3f(x[i], y[i], z0);
            punti[3] = new Vector3f(x[i], y[i], z0);
            uu[0] = u[0]; uu[1] = u[i + 1]; uu[2] = u[i]; uu[3] = u[i];
            vv[0] = v[0]; vv[1] = v[i + 1]; vv[2] = v[i]; vv[3] = v[i];
            fuori.add(faccia(punti, uu, vv, colore, normaleForzata == null ? INDIETRO : normaleForzata, sprite, acceso, moto));
        }
        // Fianchi: un quad da z0 a z1 per ogni lato (i, i+1) del bordo chiuso, saltando i lati nulli.
        for (int i = 0; i < quanti; i++) {
            if (chiudi != null && !chiudi[i]) continue; // lato senza fianco
            // The last side wraps around to vertex 0 to close the outline.
            int j = (i + 1) % quanti;
            float dx = x[j] - x[i], dy = y[j] - y[i];
            float lungo = (float) Math.sqrt(dx * dx + dy * dy);
            // Sides of near-zero length are skipped, which also avoids dividing by zero for the
            // normal.
            if (lungo < 1.0e-5f) continue;
            // Outward only when the outline winds counter-clockwise, as the side's own vertex
            // order; the other winding gives inward normals.
            Vector3f normale = new Vector3f(dy / lungo, -dx / lungo, 0); // perpendicolare al lato
            punti[0] = new Vector3f(x[i], y[i], z1);
            punti[1] = new Vector3f(x[i], y[i], z0);
            punti[2] = new Vector3f(x[j], y[j], z0);
            punti[3] = new Vector3f(x[j], y[j], z1);
            uu[0] = u[i]; uu[1] = u[i]; uu[2] = u[j]; uu[3] = u[j];
            vv[0] = v[i]; vv[1] = v[i]; vv[2] = v[j]; vv[3] = v[j];
            fuori.add(faccia(punti, uu, vv, colore, normaleForzata == null ? normale : normaleForzata, sprite, acceso, moto));
        }
    }
}
