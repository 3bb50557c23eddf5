package it.sydetro.tempra.client;

import com.mojang.blaze3d.platform.NativeImage;

import it.sydetro.tempra.progetto.Progetto;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

/**
 * Trasforma un&rsquo;immagine in un disegno per la griglia.
 *
 * <p>Si sceglie l&rsquo;immagine, la si riduce a 48&times;48, si <b>raggruppa ogni pixel sulla
 * manciata di colori più rappresentativa</b> (k-means, piccolo e rapido), e ne esce una
 * materia.</p>
 */
public final class Importa {

    private static final int DIM = Progetto.LATO;

    /** I giri di assegna/ricentra del k-means. */
    private static final int GIRI = 12;

    /** La stringa delle caselle e quanti colori usa. */
    public record Esito(String pixel, int quanti) {}

    private Importa() {}

    /** Apre la finestra, converte e ridà il risultato, pronto da applicare allo strumento. */
    public static Esito scegli() {
        String percorso = apri();
        if (percorso == null) {
            return null;
        }
        // Both the stream and the native image are closed here, even when conversion fails.
        try (InputStream flusso = new FileInputStream(percorso);
             NativeImage immagine = NativeImage.read(flusso)) {
            return converti(immagine);
        } catch (Exception rotta) {
            messaggio("Non riesco a leggere quell'immagine.");
            return null;
        }
    }

    /** La finestra nativa di scelta file della <em>piattaforma</em>, via tinyfd. */
    private static String apri() {
        try (MemoryStack pila = MemoryStack.stackPush()) {
            // The buffer holds exactly the three patterns; flip makes them readable from the start
            // for the native call.
            PointerBuffer filtri = pila.mallocPointer(3);
            filtri.put(pila.UTF8("*.png")).put(pila.UTF8("*.jpg")).put(pila.UTF8("*.jpeg"));
            filtri.flip();
            return TinyFileDialogs.tinyfd_openFileDialog(
                    "Scegli un'immagine", "", filtri, "immagini", false);
        } catch (Throwable niente) {
            // Se la finestra non si apre, si avvisa e amen.
            messaggio("Il selettore dei file non si apre su questo computer.");
            return null;
        }
    }

    private static void messaggio(String cosa) {
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.displayClientMessage(Component.literal(cosa), true);
        }
    }

    /**
     * Riduce l&rsquo;immagine a DIM&times;DIM caselle: ciascuna prende la media dei pixel opachi
     * del suo riquadro, ed è piena solo se almeno metà di quei pixel è opaca.
     */
    private static Esito converti(NativeImage immagine) {
        int[] colori = new int[DIM * DIM];
        boolean[] pieno = new boolean[DIM * DIM];
        int larghezza = immagine.getWidth();
        int altezza = immagine.getHeight();
        for (int y = 0; y < DIM; y++) {
            for (int x = 0; x < DIM; x++) {
                // Integer division splits the image into 48 nearly equal strips. The Math.max
                // keeps every cell at least one pixel wide when the image is smaller than 48, so a
                // 24-pixel width gives each source column to two cells.
                int da = x * larghezza / DIM;
                int a = Math.max(da + 1, (x + 1) * larghezza / DIM);
                int giu = y * altezza / DIM;
                int su = Math.max(giu + 1, (y + 1) * altezza / DIM);
                long r = 0, g = 0, b = 0, opachi = 0, tutti = 0;
                for (int py = giu; py < su && py < altezza; py++) {
                    for (int px = da; px < a && px < larghezza; px++) {
                        // The stored order is ABGR, so red is the low byte and blue is bits 16-23.
                        int abgr = immagine.getPixelRGBA(px, py); // in memoria è ABGR
                        int alfa = (abgr >>> 24) & 0xFF;
                        tutti++;
                        if (alfa >= 128) {
                            opachi++;
                            r += abgr & 0xFF;
                            g += (abgr >>> 8) & 0xFF;
                            b += (abgr >>> 16) & 0xFF;
                        }
                    }
                }
                int indice = y * DIM + x;
                // A cell is full when at least half of its pixels have alpha at least 128: 2
                // opaque out of 4 is enough, 1 out of 4 is not.
                if (opachi != 0 && opachi * 2 >= tutti) {
                    pieno[indice] = true;
                    // The average color is packed back as 0xRRGGBB, the order the rest of this
                    // class reads.
                    colori[indice] = (int) (r / opachi) << 16 | (int) (g / opachi) << 8 | (int) (b / opachi);
                }
            }
        }
        String problema = controlla(pieno);
        if (problema != null) {
            messaggio(problema);
            return null;
        }
        return quantiNeServono(colori, pieno);
    }

    /**
     * La colorazione sensata ha <b>poche zone grandi e compatte</b>: una sola cosa, non uno sciame
     * di frammenti. Questi controlli la scartano quando l&rsquo;immagine proprio non ce la fa.
     *
     * @return il motivo del rifiuto, oppure {@code null} se è buona da usare
     */
    private static String controlla(boolean[] pieno) {
        int materia = 0;
        for (boolean p : pieno) if (p) materia++;
        if (materia == 0) {
            return "Immagine vuota: e' tutta trasparente.";
        }
        // Serve uno sfondo trasparente, perché la sagoma si stacchi da sola.
        if ((pieno.length - materia) * 6 < pieno.length) { // meno di un sesto trasparente
            return "Serve uno sfondo trasparente: qui e' pieno quasi ovunque.";
        }

        int[] pezzi = pezzi(pieno);
        // Due zone grandi QUASI uguali non sono "l'oggetto con un po' di spreco": è probabile che
        // siano DUE oggetti (una spada e uno scudo messi sulla stessa immagine). Se invece uno è
        // una trascurabile briciola (una luccicanza, un puntino), si lascia correre.
        if (pezzi.length > 1 && pezzi[1] * 5 > pezzi[0]) {
            return "Ci sono due oggetti di pari grandezza: ne serve uno solo.";
        }
        return null;
    }

    /**
     * Le zone di materia UNITA (contando anche i vicini in diagonale), in numero di caselle, la
     * più grande per prima.
     */
    private static int[] pezzi(boolean[] pieno) {
        boolean[] visto = new boolean[pieno.length];
        List<Integer> grandezze = new ArrayList<>();
        // Each cell enters the queue once, marked visited when queued, so an array of grid size is
        // enough and head and tail never pass it.
        int[] coda = new int[pieno.length];
        for (int inizio = 0; inizio < pieno.length; inizio++) {
            if (!pieno[inizio] || visto[inizio]) continue;
            int testa = 0, fondo = 0;
            coda[fondo++] = inizio;
            visto[inizio] = true;
            int grande = 0;
            while (testa < fondo) {
                int qui = coda[testa++];
                grande++;
                int x = qui % DIM, y = qui / DIM;
                for (int dy = -1; dy <= 1; dy++)
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= DIM || ny >= DIM) continue;
                        int vicino = ny * DIM + nx;
                        if (pieno[vicino] && !visto[vicino]) {
                            visto[vicino] = true;
                            coda[fondo++] = vicino;
                        }
                    }
            }
            // Pieces under 5 cells are left out both from the count and from the two-objects
            // check.
            if (grande >= 5) grandezze.add(grande); // le briciole sotto le 5 caselle si ignorano
        }
        grandezze.sort(Comparator.<Integer>reverseOrder());
        int[] fuori = new int[grandezze.size()];
        for (int i = 0; i < fuori.length; i++) fuori[i] = grandezze.get(i);
        return fuori;
    }

    /**
     * Trova da sola la <b>manciata di colori che serve davvero</b>: quella più piccola il cui
     * approssimato resti abbastanza vicino all&rsquo;originale.
     *
     * <p>Per ogni numero di colori, da 1 in su, si fa il raggruppamento e si misura lo scarto
     * medio dall&rsquo;originale: ci si ferma al primo che sta sotto la soglia, altrimenti si usa
     * il massimo.</p>
     */
    private static Esito quantiNeServono(int[] colori, boolean[] pieno) {
        int quantePiene = 0;
        for (boolean p : pieno) if (p) quantePiene++;
        if (quantePiene == 0) {
            // Unreachable after controlla, which already rejects an image with no full cells; this
            // is a fallback.
            return new Esito("0".repeat(DIM * DIM), 1); // un colore solo, poco importa quale
        }
        // Scarto medio per casella (distanza al quadrato) sotto cui la resa basta.
        double soglia = 363;
        // k runs from 1 to 19; the fallback uses 20, which is never measured.
        for (int k = 1; k < Progetto.MASSIMO_MATERIALI; k++) {
            // The error is measured on the starting centers only, without the k-means passes, so
            // the chosen k can be larger than the refined result would need.
            if (errore(colori, pieno, k) / quantePiene <= soglia) {
                return new Esito(raggruppa(colori, pieno, k), k); // siamo scesi abbastanza
            }
        }
        // Anche il massimo resta sopra la soglia: lo si usa lo stesso.
        int tetto = Progetto.MASSIMO_MATERIALI;
        return new Esito(raggruppa(colori, pieno, tetto), tetto);
    }

    /** Quanto il clustering a {@code quanti} colori si allontana dall&rsquo;originale. */
    private static double errore(int[] colori, boolean[] pieno, int quanti) {
        int[][] centri = centri(colori, pieno, quanti);
        // No full cells means no centers, so the error is zero.
        if (centri.length == 0) {
            return 0;
        }
        double somma = 0;
        for (int i = 0; i < colori.length; i++) {
            if (!pieno[i]) continue;
            long miglior = Long.MAX_VALUE;
            for (int[] c : centri) miglior = Math.min(miglior, distanza(colori[i], c));
            somma += miglior;
        }
        return somma;
    }

    /** Raggruppa i colori in {@code quanti} gruppi e ne scrive la stringa delle caselle. */
    private static String raggruppa(int[] colori, boolean[] pieno, int quanti) {
        int[][] centri = centri(colori, pieno, quanti);
        int trovati = centri.length;
        if (trovati == 0) {
            return "0".repeat(DIM * DIM);
        }

        int[] gruppo = new int[colori.length];
        ricentra(colori, pieno, centri, gruppo);
        return scrivi(colori, pieno, centri, gruppo);
    }

    /** I semi di partenza dei gruppi: colori veri dell&rsquo;immagine, mai mescolanze. */
    private static int[][] centri(int[] colori, boolean[] pieno, int quanti) {
        // Seeds are chosen farthest-first: the first is the brightest cell, each later one the
        // cell whose nearest chosen seed is farthest away. If the remaining colors all match
        // chosen seeds, later picks can repeat colors.
        int[][] centri = new int[quanti][3];
        int trovati = 0;
        // Ogni volta si prende il colore più lontano da quelli già scelti, cominciando dal più
        // luminoso.
        for (int passo = 0; passo < quanti; passo++) {
            int migliore = -1;
            long distanzaMigliore = -1;
            for (int i = 0; i < colori.length; i++) {
                if (!pieno[i]) continue;
                long vicino = Long.MAX_VALUE;
                for (int c = 0; c < trovati; c++) {
                    vicino = Math.min(vicino, distanza(colori[i], centri[c]));
                }
                if (trovati == 0) {
                    vicino = luminosita(colori[i]);
                }
                if (vicino > distanzaMigliore) {
                    distanzaMigliore = vicino;
                    migliore = i;
                }
            }
            // With no full cells nothing can be chosen, and the array is cut down to the seeds
            // actually found.
            if (migliore < 0) {
                break;
            }
            centri[trovati][0] = (colori[migliore] >> 16) & 0xFF;
            centri[trovati][1] = (colori[migliore] >> 8) & 0xFF;
            centri[trovati][2] = colori[migliore] & 0xFF;
            trovati++;
        }
        return Arrays.copyOf(centri, trovati);
    }

    private static void ricentra(int[] colori, boolean[] pieno, int[][] centri, int[] gruppo) {
        int trovati = centri.length;
        // K-means: qualche giro di assegna-colore / ricentra.
        for (int giro = 0; giro < GIRI; giro++) {
            for (int i = 0; i < colori.length; i++) {
                if (!pieno[i]) continue;
                int vicino = 0;
                long miglior = Long.MAX_VALUE;
                for (int c = 0; c < trovati; c++) {
                    long d = distanza(colori[i], centri[c]);
                    if (d < miglior) {
                        miglior = d;
                        vicino = c;
                    }
                }
                gruppo[i] = vicino;
            }
            long[][] somme = new long[trovati][4];
            for (int i = 0; i < colori.length; i++) {
                if (!pieno[i]) continue;
                int c = gruppo[i];
                somme[c][0] += (colori[i] >> 16) & 0xFF;
                somme[c][1] += (colori[i] >> 8) & 0xFF;
                somme[c][2] += colori[i] & 0xFF;
                somme[c][3]++;
            }
            for (int c = 0; c < trovati; c++) {
                // A group that received no cells keeps its previous center instead of dividing by
                // zero.
                if (somme[c][3] > 0) {
                    centri[c][0] = (int) (somme[c][0] / somme[c][3]);
                    centri[c][1] = (int) (somme[c][1] / somme[c][3]);
                    centri[c][2] = (int) (somme[c][2] / somme[c][3]);
                }
            }
        }
    }

    private static String scrivi(int[] colori, boolean[] pieno, int[][] centri, int[] gruppo) {
        int trovati = centri.length;
        // I gruppi si numerano dal più scuro al più chiaro, da 1 in su; '0' resta il vuoto.
        Integer[] ordine = new Integer[trovati];
        for (int i = 0; i < trovati; i++) ordine[i] = i;
        // Weights 299, 587 and 114 give luma, so the darkest group gets 1; ties keep index order
        // because the sort is stable.
        Arrays.sort(ordine, Comparator.comparingInt(c -> centri[c][0] * 299 + centri[c][1] * 587 + centri[c][2] * 114));
        int[] posto = new int[trovati];
        for (int i = 0; i < trovati; i++) posto[ordine[i]] = i + 1;

        char[] fuori = new char[DIM * DIM];
        for (int i = 0; i < fuori.length; i++) {
            // Group numbers start at 1 so that '0' is only for empty cells, and up to 20 groups
            // must each map to a character.
            fuori[i] = pieno[i] ? Progetto.carattere(posto[gruppo[i]]) : '0';
        }
        return new String(fuori);
    }

    private static long distanza(int colore, int[] centro) {
        long dr = ((colore >> 16) & 0xFF) - centro[0];
        long dg = ((colore >> 8) & 0xFF) - centro[1];
        long db = (colore & 0xFF) - centro[2];
        // Squared RGB distance with no square root, enough for comparisons; at most 3*255² fits
        // easily in a long.
        return dr * dr + dg * dg + db * db;
    }

    private static long luminosita(int colore) {
        return ((colore >> 16) & 0xFF) * 299L + ((colore >> 8) & 0xFF) * 587L + (colore & 0xFF) * 114L;
    }
}
