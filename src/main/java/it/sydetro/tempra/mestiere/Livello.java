package it.sydetro.tempra.mestiere;

/**
 * I gradi del mestiere, ciascuno con i punti che servono per arrivarci.
 */
public enum Livello {

    /**
     * Thresholds must rise in declaration order, because da() keeps the last grade reached and
     * mancanti() uses the next ordinal.
     */
    APPRENDISTA("Apprendista", 0, 0.40),
    ARTIGIANO("Artigiano", 250, 0.55),
    ESPERTO("Esperto", 750, 0.70),
    MAESTRO("Maestro", 2000, 0.85),
    MAESTRO_FORGIATORE("Maestro forgiatore", 5000, 1.00);

    private final String nome;
    private final int punti;

    /** Il tetto concesso a questo grado. */
    private final double tetto;

    Livello(String nome, int punti, double tetto) {
        this.nome = nome;
        this.punti = punti;
        this.tetto = tetto;
    }

    public String nome() { return nome; }
    public int punti() { return punti; }
    public double tetto() { return tetto; }

    /** Il grado giusto per quanti punti hai messo da parte. */
    public static Livello da(int punti) {
        Livello trovato = APPRENDISTA;
        for (Livello l : values()) {
            // Example: 800 points passes 0, 250 and 750 but not 2000, which gives ESPERTO.
            if (punti >= l.punti) trovato = l;
        }
        return trovato;
    }

    /** Quanti punti mancano al prossimo grado, -1 se sei già arrivato in cima. */
    public int mancanti(int punti) {
        Livello[] tutti = values();
        int prossimo = ordinal() + 1;
        if (prossimo >= tutti.length) return -1;
        // This can be zero or negative if the points exceed the next threshold without the grade
        // being recomputed.
        return tutti[prossimo].punti - punti;
    }
}
