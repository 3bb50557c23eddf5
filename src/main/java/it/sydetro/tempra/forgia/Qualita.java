package it.sydetro.tempra.forgia;

import net.minecraft.ChatFormatting;

/**
 * La qualità di un'arma: non è un dado sul drop, è la media dei suoi tiri.
 */
public enum Qualita {
    GREZZA("Grezza", 0.00, ChatFormatting.GRAY),
    BUONA("Buona", 0.30, ChatFormatting.WHITE),
    FINE("Fine", 0.45, ChatFormatting.GREEN),
    SUPERBA("Superba", 0.57, ChatFormatting.AQUA),
    CAPOLAVORO("Capolavoro", 0.70, ChatFormatting.GOLD);

    private final String nome;
    private final double soglia;
    private final ChatFormatting colore;

    Qualita(String nome, double soglia, ChatFormatting colore) {
        this.nome = nome;
        this.soglia = soglia;
        this.colore = colore;
    }

    public String nome() {
        return nome;
    }

    public ChatFormatting colore() {
        return colore;
    }

    /** La qualità corrispondente alla media dei tiri (0..1). */
    public static Qualita da(double media) {
        // A negative or NaN average stays GREZZA.
        Qualita trovata = GREZZA;
        for (Qualita q : values()) {
            // The loop keeps the last threshold reached, so it relies on the thresholds rising in
            // declaration order; for example 0.5 gives FINE.
            if (media >= q.soglia) {
                trovata = q;
            }
        }
        return trovata;
    }
}
