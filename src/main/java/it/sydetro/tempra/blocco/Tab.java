/*
 * Lists the forge menu's three tabs with display labels; da wraps any integer onto one of them, so
 * a synced index always resolves.
 */
package it.sydetro.tempra.blocco;

// Le schede del menu della fucina.
public enum Tab {
    FORGIA("Forgia"), RIFORGIA("Riforgia"), TAGLIA("Ridimensiona");

    private final String nome;

    Tab(String nome) { this.nome = nome; }

    public String nome() { return nome; }

    public static Tab da(int i) {
        Tab[] tutte = values();
        return tutte[Math.floorMod(i, tutte.length)];
    }
}
