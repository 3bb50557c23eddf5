/*
 * Holds one editable design as an immutable record: a 48 by 48 grid of base-36 digits in a string,
 * plus a grip point, a scale, an icon grid of the same shape, and per-digit strings for motion,
 * thickness and blade flags. Every editing method returns a new record and leaves the receiver
 * untouched. Digit reads go through cifra and valore, which turn anything off the grid, past the
 * string's end, or above 20 into 0. A negative presaY means the grip was never set, so presaVeraX
 * and presaVeraY derive it from the drawing. CODEC handles saved data, and STREAM_CODEC reuses it
 * for network buffers.
 */
package it.sydetro.tempra.progetto;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import it.sydetro.tempra.forgia.Forgiatura;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Il progetto di una tempra: griglia 48x48 di cifre in base 36
 * (0 = vuoto, 1-20 = materiale), con categoria, nome, autore, presa,
 * scala, icona, materiali e le proprieta' di ogni cifra.
 */
public record Progetto(
    String categoria,
    String nome,
    String autore,
    int quanti,
    int presaX,
    int presaY,
    double scala,
    String pixel,
    String icona,
    List<String> materiali,
    /**
     * Un segno di moto per cifra; le cifre mancanti sono ferme.
     */
    String moti,
    /**
     * Uno spessore in base 36 per cifra; le cifre mancanti hanno lo
     * spessore predefinito.
     */
    String spessori,
    /**
     * Un carattere per cifra: '1' se la cifra e' una lama.
     */
    String lame
) {
    /**
     * Side of the square grid; CASELLE is 48 * 48 = 2304, the full length of pixel and of a valid
     * icon.
     */
    public static final int LATO = 48;
    public static final int CASELLE = LATO * LATO;

    /**
     * Cifra massima di una casella, e quindi numero massimo di materiali.
     */
    public static final int MASSIMO_MATERIALI = 20;

    /**
     * Only categoria and pixel are required; each other field falls back to its default. PARTENZA
     * and PRESA_PREDEFINITA are declared further down, but they are compile-time constants, so
     * their values are inlined here rather than read before initialization.
     */
    public static final Codec<Progetto> CODEC = RecordCodecBuilder.create(i -> i.group(
        Codec.STRING.fieldOf("categoria").forGetter(Progetto::categoria),
        Codec.STRING.optionalFieldOf("nome", "").forGetter(Progetto::nome),
        Codec.STRING.optionalFieldOf("autore", "").forGetter(Progetto::autore),
        Codec.INT.optionalFieldOf("quanti", Progetto.PARTENZA).forGetter(Progetto::quanti),
        Codec.INT.optionalFieldOf("presa_x", Progetto.PRESA_PREDEFINITA).forGetter(Progetto::presaX),
        Codec.INT.optionalFieldOf("presa_y", -1).forGetter(Progetto::presaY),
        Codec.DOUBLE.optionalFieldOf("scala", Forgiatura.PREDEFINITA).forGetter(Progetto::scala),
        Codec.STRING.fieldOf("pixel").forGetter(Progetto::pixel),
        Codec.STRING.optionalFieldOf("icona", "").forGetter(Progetto::icona),
        Codec.STRING.listOf().optionalFieldOf("materiali", List.of()).forGetter(Progetto::materiali),
        Codec.STRING.optionalFieldOf("moti", "").forGetter(Progetto::moti),
        Codec.STRING.optionalFieldOf("spessori", "").forGetter(Progetto::spessori),
        Codec.STRING.optionalFieldOf("lame", "").forGetter(Progetto::lame)
    ).apply(i, Progetto::new));

    /**
     * Encodes through CODEC, so network data and saved data share one format.
     */
    public static final StreamCodec<ByteBuf, Progetto> STREAM_CODEC =
        ByteBufCodecs.fromCodec(CODEC);

    /** Presa X predefinita. */
    public static final int PRESA_PREDEFINITA = 6;

    /** Valore iniziale di quanti per un progetto nuovo. */
    public static final int PARTENZA = 5;

    /** Spessore di una cifra: predefinito e massimo. */
    public static final int SPESSORE_PREDEFINITO = 1;
    public static final int SPESSORE_MASSIMO = 8;

    /**
     * Starts with an all-zero grid and presaY = -1, so the grip is deduced until conPresa sets it.
     */
    public static Progetto vuoto(String categoria, String autore) {
        return new Progetto(categoria, "", autore, PARTENZA,
            PRESA_PREDEFINITA, -1, Forgiatura.PREDEFINITA, "0".repeat(CASELLE), "",
            List.of(), "", "", "");
    }

    /**
     * An empty author matches every caller.
     */
    public boolean tuo(String chi) {
        return autore.isEmpty() || autore.equals(chi);
    }

    /**
     * Row-major index, for example x = 3, y = 2 gives 2 * 48 + 3 = 99. The length check keeps a
     * short pixel string from throwing.
     */
    public int cifra(int x, int y) {
        int i = y * LATO + x;
        if (x < 0 || y < 0 || x >= LATO || y >= LATO || i >= pixel.length()) {
            return 0;
        }
        return valore(pixel.charAt(i));
    }

    /**
     * Any character that is not a base-36 digit from 0 to 20 reads as 0, so 'z' (35) counts as an
     * empty cell.
     */
    public static int valore(char c) {
        int n = Character.digit(c, 36);
        return n >= 0 && n <= MASSIMO_MATERIALI ? n : 0;
    }

    /**
     * Clamps before encoding, for example 25 becomes 20, which is written as 'k', and -3 becomes
     * '0'.
     */
    public static char carattere(int n) {
        return Character.forDigit(Math.max(0, Math.min(MASSIMO_MATERIALI, n)), 36);
    }

    /**
     * Coordinates off the grid return this same instance, not a copy.
     */
    public Progetto con(int x, int y, int cifra) {
        int i = y * LATO + x;
        if (x < 0 || y < 0 || x >= LATO || y >= LATO || i >= pixel.length()) {
            return this;
        }
        char[] caselle = pixel.toCharArray();
        caselle[i] = carattere(cifra);
        return new Progetto(categoria, nome, autore, quanti, presaX, presaY, scala,
            new String(caselle), icona, materiali, moti, spessori, lame);
    }

    /** La cifra piu' alta usata nel disegno. */
    public int quantiMateriali() {
        int max = 0;
        // Walks the string's own length, and any index past row 47 maps to a y that cifra reads as
        // 0.
        for (int i = 0; i < this.pixel.length(); i++) {
            max = Math.max(max, cifra(i % LATO, i / LATO));
        }
        return max;
    }

    /**
     * Numero di caselle del disegno diverse da '0'.
     */
    public int quantiPixel() {
        int contati = 0;
        for (int i = 0; i < this.pixel.length(); i++) {
            // Compares raw characters and skips valore, so a character that cifra reads as 0, such
            // as 'z', still counts here.
            if (this.pixel.charAt(i) != '0') {
                contati++;
            }
        }
        return contati;
    }

    /** Vero se almeno una casella e' disegnata. */
    public boolean disegnato() {
        return quantiPixel() > 0;
    }

    public Progetto conIcona(String nuova) {
        return new Progetto(categoria, nome, autore, quanti, presaX, presaY, scala,
            pixel, nuova, materiali, moti, spessori, lame);
    }

    public Progetto conPixel(String nuovi) {
        return new Progetto(categoria, nome, autore, quanti, presaX, presaY, scala,
            nuovi, icona, materiali, moti, spessori, lame);
    }

    /**
     * Stops at MASSIMO_MATERIALI by returning the same instance.
     */
    public Progetto conUnNumeroInPiu() {
        return quanti >= MASSIMO_MATERIALI ? this
            : new Progetto(categoria, nome, autore, quanti + 1, presaX, presaY, scala,
                pixel, icona, materiali, moti, spessori, lame);
    }

    /** Imposta quanti, limitato tra 1 e 20. */
    public Progetto conQuanti(int nuovi) {
        int dentro = Math.max(1, Math.min(MASSIMO_MATERIALI, nuovi));
        return new Progetto(categoria, nome, autore, dentro, presaX, presaY, scala,
            pixel, icona, materiali, moti, spessori, lame);
    }

    /**
     * Clamps both coordinates to 0..47. The resulting presaY is never negative, so the grip stops
     * being deduced from then on.
     */
    public Progetto conPresa(int x, int y) {
        return new Progetto(categoria, nome, autore, quanti,
            Math.max(0, Math.min(LATO - 1, x)),
            Math.max(0, Math.min(LATO - 1, y)),
            scala, pixel, icona, materiali, moti, spessori, lame);
    }

    /**
     * Clamps to the range defined by Forgiatura.
     */
    public Progetto conScala(double nuova) {
        return new Progetto(categoria, nome, autore, quanti, presaX, presaY,
            Math.max(Forgiatura.MINIMA, Math.min(Forgiatura.MASSIMA, nuova)), pixel, icona, materiali, moti, spessori, lame);
    }

    /**
     * Coordinate della presa. Se presaY e' negativo la presa non e' stata
     * indicata e si deduce dalla casella piena piu' in basso a sinistra.
     */
    public int presaVeraX() {
        return presaY >= 0 ? presaX : dedotta()[0];
    }

    public int presaVeraY() {
        return presaY >= 0 ? presaY : dedotta()[1];
    }

    /**
     * Scores each filled cell by y - x, so lower rows and columns further left both win. For
     * example, (2, 40) scores 38 and beats (10, 47), which scores 37. The strict comparison keeps
     * the first cell found on a tie, which in row-major order is the one with the smallest y.
     */
    private int[] dedotta() {
        // Starting below every score means any filled cell replaces the default point (6, 42),
        // which stays only for an empty grid.
        int migliore = Integer.MIN_VALUE;
        int mx = PRESA_PREDEFINITA;
        int my = LATO - PRESA_PREDEFINITA;
        for (int y = 0; y < LATO; y++) {
            for (int x = 0; x < LATO; x++) {
                if (cifra(x, y) == 0) {
                    continue;
                }
                int punteggio = y - x;
                if (punteggio > migliore) {
                    migliore = punteggio;
                    mx = x;
                    my = y;
                }
            }
        }
        return new int[] { mx, my };
    }

    /**
     * Flips left to right. Rewriting every cell through carattere leaves a full 2304-character
     * grid, with unreadable characters turned into '0'.
     */
    public Progetto specchiato() {
        char[] fuori = new char[CASELLE];
        for (int y = 0; y < LATO; y++) {
            for (int x = 0; x < LATO; x++) {
                fuori[y * LATO + x] = carattere(cifra(LATO - 1 - x, y));
            }
        }
        // Fixes the mirrored grip explicitly, so a grip that was deduced becomes stored.
        return new Progetto(categoria, nome, autore, quanti,
            LATO - 1 - presaVeraX(), presaVeraY(),
            scala, new String(fuori), icona, materiali, moti, spessori, lame);
    }

    /**
     * Each new cell (x, y) takes the old cell (y, 47 - x), so an old cell (a, b) moves to (47 - b,
     * a). For example, old (10, 40) lands on (7, 10), and old top-left (0, 0) lands on top-right
     * (47, 0).
     */
    public Progetto ruotato() {
        char[] fuori = new char[CASELLE];
        for (int y = 0; y < LATO; y++) {
            for (int x = 0; x < LATO; x++) {
                fuori[y * LATO + x] = carattere(cifra(y, LATO - 1 - x));
            }
        }
        // Moves the grip with the same mapping and stores it explicitly.
        return new Progetto(categoria, nome, autore, quanti,
            LATO - 1 - presaVeraY(), presaVeraX(),
            scala, new String(fuori), icona, materiali, moti, spessori, lame);
    }

    /**
     * Vero se almeno 6 caselle piene stanno nel quadrato 5x5 attorno alla presa.
     */
    public boolean presaSolida() {
        // Counts filled cells among the 25 cells centred on the grip, the grip itself included.
        // Cells off the grid count as empty because cifra returns 0 for them.
        int pieni = 0;
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                if (cifra(presaVeraX() + dx, presaVeraY() + dy) != 0) {
                    pieni++;
                }
            }
        }
        return pieni >= 6;
    }

    /** Vero se l'icona ha la misura della griglia e almeno una casella non vuota. */
    public boolean haIcona() {
        // Requires the exact grid length, which lets cifraIcona index the string without its own
        // length check.
        return icona.length() == CASELLE
            && icona.chars().anyMatch(c -> valore((char) c) != 0);
    }

    public int cifraIcona(int x, int y) {
        int i = y * LATO + x;
        // haIcona has already confirmed the length is CASELLE, so once the bounds pass, i is
        // always a valid index.
        if (!haIcona() || x < 0 || y < 0 || x >= LATO || y >= LATO) {
            return 0;
        }
        return valore(icona.charAt(i));
    }

    /** Vero se la cifra e' segnata come lama. */
    public boolean lama(int cifra) {
        // Digit 1 reads position 0 of lame. Positions past the string's end are not blades.
        int indice = cifra - 1;
        return indice >= 0 && indice < lame.length() && lame.charAt(indice) == '1';
    }

    /**
     * Missing positions before the target are padded with '0', meaning not a blade.
     */
    public Progetto conLama(int cifra, boolean accesa) {
        return new Progetto(categoria, nome, autore, quanti, presaX, presaY,
            scala, pixel, icona, materiali, moti, spessori,
            scritto(lame, cifra, accesa ? '1' : '0', '0'));
    }

    public Progetto conCategoria(String nuova) {
        return new Progetto(nuova, nome, autore, quanti, presaX, presaY,
            scala, pixel, icona, materiali, moti, spessori, lame);
    }

    public Progetto conNome(String nuovo) {
        return new Progetto(categoria, nuovo, autore, quanti, presaX, presaY,
            scala, pixel, icona, materiali, moti, spessori, lame);
    }

    /** Il moto della cifra, FERMO se non indicato. */
    public Moto moto(int cifra) {
        // Same layout as lame: one character per digit, starting at digit 1.
        int indice = cifra - 1;
        if (indice < 0 || indice >= moti.length()) {
            return Moto.FERMO;
        }
        return Moto.di(moti.charAt(indice));
    }

    /** Lo spessore della cifra, quello predefinito se assente o fuori misura. */
    public int spessore(int cifra) {
        int indice = cifra - 1;
        if (indice < 0 || indice >= spessori.length()) {
            return SPESSORE_PREDEFINITO;
        }
        // Digits outside 1..8 fall back to the default, for example '9' gives 1.
        int spessore = Character.digit(spessori.charAt(indice), 36);
        return spessore >= SPESSORE_PREDEFINITO && spessore <= SPESSORE_MASSIMO
            ? spessore : SPESSORE_PREDEFINITO;
    }

    /** Vero se almeno una cifra ha un moto. */
    public boolean animato() {
        // Only digits 1..20 are checked, since moto has no position for any other digit.
        for (int cifra = 1; cifra <= MASSIMO_MATERIALI; cifra++) {
            if (moto(cifra) != Moto.FERMO) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gaps before the target position are filled with FERMO's sign, so the digits they cover stay
     * still.
     */
    public Progetto conMoto(int cifra, Moto quale) {
        return new Progetto(categoria, nome, autore, quanti, presaX, presaY,
            scala, pixel, icona, materiali, scritto(moti, cifra, quale.segno(), Moto.FERMO.segno()),
            spessori, lame);
    }

    /**
     * Clamps the thickness to 1..8 before writing it, and pads gaps with '1', which spessore reads
     * back as the default.
     */
    public Progetto conSpessore(int cifra, int spessore) {
        int dentro = Math.max(SPESSORE_PREDEFINITO, Math.min(SPESSORE_MASSIMO, spessore));
        return new Progetto(categoria, nome, autore, quanti, presaX, presaY,
            scala, pixel, icona, materiali, moti,
            scritto(spessori, cifra, Character.forDigit(dentro, 36),
                Character.forDigit(SPESSORE_PREDEFINITO, 36)), lame);
    }

    /**
     * Writes one character at position cifra - 1, padding with vuoto as needed. For example,
     * tratti = "", cifra = 3, valore 'x' and vuoto '0' give "00x". A digit outside 1..20 returns
     * tratti unchanged.
     */
    private static String scritto(String tratti, int cifra, char valore, char vuoto) {
        int indice = cifra - 1;
        if (indice < 0 || indice >= MASSIMO_MATERIALI) {
            return tratti;
        }
        StringBuilder fuori = new StringBuilder(tratti);
        while (fuori.length() <= indice) {
            fuori.append(vuoto);
        }
        fuori.setCharAt(indice, valore);
        return fuori.toString();
    }

    /**
     * Stores an unmodifiable copy, so later changes to the caller's list do not reach the record.
     * List.copyOf rejects null elements.
     */
    public Progetto conMateriali(List<String> scelti) {
        return new Progetto(categoria, nome, autore, quanti, presaX, presaY,
            scala, pixel, icona, List.copyOf(scelti), moti, spessori, lame);
    }
}
