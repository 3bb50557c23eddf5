package it.sydetro.tempra.forgia;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * I dati di una forgiatura portati sull'arma.
 */
public record Forgiatura(
        String categoria,
        double tetto,
        double scala,
        List<String> blu,
        List<Double> tiri,
        /** I tiri di prima dell'ultima riforgia, se conservati per il ripristino. */
        List<Double> precedenti,
        /** Inclinazione dell'immagine dell'arma, in gradi: solo estetica. */
        double inclinazione,
        /** Spostamenti di "mano" dell'immagine dell'arma: solo estetica. */
        double manoX,
        double manoY,
        /** Luminosità, 0..2: solo estetica. */
        double bagliore) {

    public static final double MINIMA = 0.85;
    public static final double MASSIMA = 3.0;
    public static final double PREDEFINITA = 1.6;
    /** Inclinazione massima, in gradi. */
    public static final double INCLINAZIONE_MASSIMA = 180;
    /** Spostamento massimo della "mano". */
    public static final double MANO_MASSIMA = 16;
    /** Luminosità (0 spento, 2 al massimo). */
    public static final double LUCE_MINIMA = 0;
    public static final double LUCE_MASSIMA = 2;
    public static final double LUCE_PREDEFINITA = 1;
    public static final double LUCE_PASSO = 0.1;

    /**
     * The optional fields let data saved without them still decode; absent values fall back to the
     * defaults given here.
     */
    public static final Codec<Forgiatura> CODEC = RecordCodecBuilder.create(istanza -> istanza.group(
            Codec.STRING.fieldOf("categoria").forGetter(Forgiatura::categoria),
            Codec.DOUBLE.fieldOf("tetto").forGetter(Forgiatura::tetto),
            // Senza il campo vale la scala predefinita.
            Codec.DOUBLE.optionalFieldOf("scala", PREDEFINITA).forGetter(Forgiatura::scala),
            Codec.STRING.listOf().fieldOf("blu").forGetter(Forgiatura::blu),
            Codec.DOUBLE.listOf().fieldOf("tiri").forGetter(Forgiatura::tiri),
            // Campi facoltativi: senza di essi valgono i predefiniti.
            Codec.DOUBLE.listOf().optionalFieldOf("precedenti", List.of())
                    .forGetter(Forgiatura::precedenti),
            Codec.DOUBLE.optionalFieldOf("inclinazione", 0.0).forGetter(Forgiatura::inclinazione),
            Codec.DOUBLE.optionalFieldOf("mano_x", 0.0).forGetter(Forgiatura::manoX),
            Codec.DOUBLE.optionalFieldOf("mano_y", 0.0).forGetter(Forgiatura::manoY),
            Codec.DOUBLE.optionalFieldOf("bagliore", LUCE_PREDEFINITA).forGetter(Forgiatura::bagliore))
            .apply(istanza, Forgiatura::new));

    /**
     * The network form reuses the same codec, so the wire layout follows the field names above.
     */
    public static final StreamCodec<ByteBuf, Forgiatura> STREAM_CODEC =
            ByteBufCodecs.fromCodec(CODEC);

    /** Una forgiatura nuova, dai blu e dai tiri dati. */
    public static Forgiatura nuova(Categoria categoria, double tetto, double scala,
                                   List<Statistica> blu, double[] tiri) {
        List<Double> lista = new ArrayList<>(tiri.length);
        for (double t : tiri) {
            lista.add(t);
        }
        List<String> nomi = new ArrayList<>(blu.size());
        for (Statistica stat : blu) {
            nomi.add(stat.attributo().toString());
        }
        // The tilt and hand offsets start at zero and the glow at the default, and a new forging
        // never has previous rolls.
        return new Forgiatura(categoria.name(), tetto, taglia(scala),
                List.copyOf(nomi), List.copyOf(lista), List.of(), 0.0, 0.0, 0.0,
                LUCE_PREDEFINITA);
    }

    /** Porta la scala entro 0.85–3.0. */
    public static double taglia(double voluta) {
        // For example 5.0 becomes 3.0 and 0.2 becomes 0.85; NaN passes through Math.min and
        // Math.max as NaN.
        return Math.max(MINIMA, Math.min(MASSIMA, voluta));
    }

    /** Una copia con una nuova scala, tagliata. */
    public Forgiatura conScala(double nuova) {
        // Every copy helper passes the other fields through unchanged, so each one touches only
        // its own field.
        return new Forgiatura(categoria, tetto, taglia(nuova), blu, tiri, precedenti,
                inclinazione, manoX, manoY, bagliore);
    }

    /** Riporta l'angolo nel semigiro -180..180. */
    public static double angolo(double voluto) {
        // Java's % keeps the sign of the dividend, so the remainder lies in -360..360 and one
        // shift of 360 brings it into -180..180; for example 370 becomes 10 and -190 becomes 170.
        var dentro = voluto % 360.0;
        // Exactly 180 and -180 are both left as they are, so the two ends of the half turn stay
        // distinct values.
        if (dentro > 180.0) {
            dentro -= 360.0;
        } else if (dentro < -180.0) {
            dentro += 360.0;
        }
        return dentro;
    }

    /** Una copia con una nuova inclinazione. */
    public Forgiatura conInclinazione(double nuova) {
        return new Forgiatura(categoria, tetto, scala, blu, tiri, precedenti, angolo(nuova),
                manoX, manoY, bagliore);
    }

    /** Limita lo spostamento della "mano" a ±MANO_MASSIMA. */
    public static double mano(double voluto) {
        return Math.max(-MANO_MASSIMA, Math.min(MANO_MASSIMA, voluto));
    }

    /** Limita la luminosità a LUCE_MINIMA..LUCE_MASSIMA. */
    public static double luce(double voluta) {
        return Math.max(LUCE_MINIMA, Math.min(LUCE_MASSIMA, voluta));
    }

    /** Nuova luminosità. */
    public Forgiatura conBagliore(double nuovo) {
        return new Forgiatura(categoria, tetto, scala, blu, tiri, precedenti, inclinazione,
                manoX, manoY, luce(nuovo));
    }

    /** Nuovo spostamento della "mano"; tiri e statistiche restano immutati. */
    public Forgiatura conMano(double x, double y) {
        return new Forgiatura(categoria, tetto, scala, blu, tiri, precedenti, inclinazione,
                mano(x), mano(y), bagliore);
    }

    /** La categoria come tipo, o {@code null} se il nome non è più valido. */
    public Categoria categoriaVera() {
        // Categories are stored by enum name, so a renamed or removed constant on an old weapon
        // yields null here instead of an exception.
        try {
            return Categoria.valueOf(categoria);
        } catch (IllegalArgumentException mai) {
            return null;
        }
    }

    /** La qualità derivata dalla media dei tiri. */
    public Qualita qualita() {
        double somma = 0.0;
        for (double t : tiri) {
            somma += t;
        }
        // An empty roll list counts as average 0 and so as the lowest quality instead of dividing
        // by zero.
        return Qualita.da(tiri.isEmpty() ? 0.0 : somma / tiri.size());
    }

    /** Una copia con i tiri precedenti dati. */
    public Forgiatura conPrecedenti(List<Double> vecchi) {
        // The list is copied, so later changes to the caller's list do not reach the record.
        return new Forgiatura(categoria, tetto, scala, blu, tiri, List.copyOf(vecchi),
                inclinazione, manoX, manoY, bagliore);
    }

    /** Rimette i tiri precedenti al posto dei correnti e svuota i precedenti. */
    public Forgiatura ripristina() {
        // With no previous rolls it returns this same instance, so restoring twice is a no-op
        // rather than wiping the current rolls.
        return precedenti.isEmpty() ? this
                : new Forgiatura(categoria, tetto, scala, blu, precedenti, List.of(),
                inclinazione, manoX, manoY, bagliore);
    }

    /** Se ci sono tiri precedenti da ripristinare. */
    public boolean puoRipristinare() {
        return !precedenti.isEmpty();
    }
}
