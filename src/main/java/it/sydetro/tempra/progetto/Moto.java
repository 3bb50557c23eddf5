package it.sydetro.tempra.progetto;

/**
 * Il moto di una riga di tratti, ciascuno con un segno di una cifra.
 */
public enum Moto {

    /**
     * The declaration order, not the digit, decides the indices used by the menu's buttons and by
     * prossimo().
     */
    FERMO('0', "fermo"),
    GIRA('1', "gira"),
    ORBITA('4', "orbita"),
    CAPRIOLA('5', "capriola"),
    FLUTTUA('2', "fluttua"),
    PULSA('3', "pulsa");

    private final char segno;
    private final String nome;

    Moto(char segno, String nome) {
        this.segno = segno;
        this.nome = nome;
    }

    public char segno() { return segno; }
    public String nome() { return nome; }

    public static Moto di(char segno) {
        for (Moto quale : values()) {
            if (quale.segno == segno) return quale;
        }
        // An unknown digit reads as FERMO.
        return FERMO;
    }

    /** Il prossimo in giro, così premere avanti e indietro si sposta davvero di uno. */
    public Moto prossimo(int verso) {
        Moto[] tutti = values();
        return tutti[Math.floorMod(this.ordinal() + verso, tutti.length)];
    }
}
