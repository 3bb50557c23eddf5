// Stand-in for Minecraft 1.21.1's Font (host of the mod): text measured and drawn with an AWT font of about
// Minecraft's size (9-pixel lines, 7-pixel capitals), so layouts come out close to the game's.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /** Where the baseline sits below the top of a line. */
    static final float LINEA_BASE = 7.0f;

    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private final FontRenderContext contesto = new FontRenderContext(null, true, true);

    public Font() {
    }

    public int width(String text) {
        return (int) Math.ceil(larghezza(text));
    }

    /** The exact advance of the text, in GUI pixels. */
    float larghezza(String text) {
        if (text == null || text.isEmpty()) return 0;
        return (float) awt.getStringBounds(text, contesto).getWidth();
    }

    public int width(FormattedText text) {
        return width(testo(text));
    }

    /** The longest start of the text no wider than maxWidth. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        int fine = 0;
        while (fine < text.length()) {
            int prossimo = text.offsetByCodePoints(fine, 1);
            if (width(text.substring(0, prossimo)) > maxWidth) break;
            fine = prossimo;
        }
        return text.substring(0, fine);
    }

    /** Word-wraps the text into lines no wider than maxWidth (a word too long is cut by characters). */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> righe = new ArrayList<>();
        for (String paragrafo : testo(text).split("\n", -1)) {
            StringBuilder riga = new StringBuilder();
            for (String parola : paragrafo.split(" ", -1)) {
                String prova = riga.length() == 0 ? parola : riga + " " + parola;
                if (width(prova) <= maxWidth) {
                    riga.setLength(0);
                    riga.append(prova);
                    continue;
                }
                if (riga.length() > 0) {
                    righe.add(sequenza(riga.toString()));
                    riga.setLength(0);
                }
                // A word wider than the line is cut where it no longer fits.
                while (width(parola) > maxWidth) {
                    String pezzo = plainSubstrByWidth(parola, maxWidth);
                    if (pezzo.isEmpty()) pezzo = parola.substring(0, parola.offsetByCodePoints(0, 1));
                    righe.add(sequenza(pezzo));
                    parola = parola.substring(pezzo.length());
                }
                riga.append(parola);
            }
            righe.add(sequenza(riga.toString()));
        }
        return righe;
    }

    static String testo(FormattedText text) {
        if (text == null) return "";
        return text.getString();
    }

    private static FormattedCharSequence sequenza(String riga) {
        // Each line is given Style.EMPTY, so colours and formatting of the source text are lost;
        // Minecraft's split keeps each run's style.
        return FormattedCharSequence.forward(riga, Style.EMPTY);
    }
}
