package it.sydetro.tempra.client;

import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.progetto.Foglio;
import it.sydetro.tempra.progetto.MenuTavolozza;
import it.sydetro.tempra.progetto.Moto;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.registro.Armi;
import it.sydetro.tempra.registro.Componenti;
import it.sydetro.tempra.rete.PacchettoDisegno;
import it.sydetro.tempra.rete.PacchettoNome;

import java.awt.Color;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/**
 * La tavolozza della Tempra: due schede, Disegno e Anteprima.
 * Il disegno mostra la griglia da 48 e la fila dei numeri;
 * sotto, le frecce cambiano il tratto del numero scelto.
 * L'anteprima gira il disegno nello spazio, col mouse.
 *
 * <p>Ogni azione manda al server un id di pulsante del menu.
 */
public class SchermataTavolozza extends AbstractContainerScreen<MenuTavolozza> {

    private static final int LATO_CASELLA = Foglio.CASELLA;
    private static final int GRIGLIA_X = Foglio.GRIGLIA_X;
    private static final int GRIGLIA_Y = Foglio.GRIGLIA_Y;
    /**
     * Index 0 is never filled because 0 is the eraser, so only numbers 1 to 20 have a colour.
     * Stepping the hue by 0.37 each time spreads it out: number 1 gets hue 0.37, number 2 gets
     * 0.74, number 3 gets 0.11.
     */
    private static final int[] COLORI = new int[Progetto.MASSIMO_MATERIALI + 1];

    static {
        for (int n = 1; n <= Progetto.MASSIMO_MATERIALI; n++) {
            float tinta = (n * 0.37F) % 1.0F;
            // The mask keeps only the RGB bits and the OR forces full alpha, so every colour is
            // opaque whatever HSBtoRGB puts in the top byte.
            COLORI[n] = 0xFF000000 | Color.HSBtoRGB(tinta, 0.65F, 0.95F) & 0xFFFFFF;
        }
    }

    /** La cifra scelta per pennello: 0 è la gomma; all'inizio è il 1. */
    private int cifra = 1;
    /** Se vero, il prossimo click sulla griglia sceglie l'impugnatura. */
    private boolean scegliPresa;
    /** La carta attiva: falso è il Disegno, vero è l'Anteprima. */
    private boolean anteprima;
    private final Anteprima3D tridi = new Anteprima3D();
    private EditBox scala;
    private EditBox nome;
    private boolean girando;
    private boolean dipingendo;
    private Button impugnatura;

    public SchermataTavolozza(MenuTavolozza menu, Inventory inventario, Component titolo) {
        super(menu, inventario, titolo);
        imageWidth = Foglio.LARGHEZZA;
        imageHeight = Foglio.ALTEZZA;
    }

    @Override
    protected void init() {
        super.init();
        nome = new EditBox(font, leftPos + Foglio.NOME_X, topPos + Foglio.NOME_Y, Foglio.NOME_LARGHEZZA, 14,
                Component.literal("nome"));
        nome.setMaxLength(PacchettoNome.MASSIMO);
        nome.setValue(menu.disegno().nome());
        // si manda al server solo se il nome è davvero cambiato
        nome.setResponder(testo -> {
            // Comparing with the current name keeps setValue in init, and the echo of a name
            // already on the server, from sending a packet back.
            if (!testo.equals(menu.disegno().nome())) {
                PacketDistributor.sendToServer(new PacchettoNome(testo));
            }
        });
        addRenderableWidget(nome);
        addRenderableWidget(Button.builder(Component.literal("\u21c4"), premuto -> premi(MenuTavolozza.SPECCHIA))
                .bounds(leftPos + Foglio.COLONNA_X, topPos + 150, 38, 16).build());
        addRenderableWidget(Button.builder(Component.literal("\u21bb"), premuto -> premi(MenuTavolozza.RUOTA))
                .bounds(leftPos + Foglio.COLONNA_X + 42, topPos + 150, 38, 16).build());
        scala = new EditBox(font, leftPos + Foglio.COLONNA_X, topPos + 170, 50, 16,
                Component.literal("taglia"));
        scala.setMaxLength(4);
        scala.setFilter(t -> t.isEmpty() || t.matches("[0-9]{0,2}([.][0-9]{0,2})?"));
        scala.setValue(String.format(Locale.ROOT, "%.2f", menu.disegno().scala()));
        addRenderableWidget(scala);
        addRenderableWidget(Button.builder(Component.literal("\u2714"), premuto -> {
            try {
                // The scale travels in hundredths on top of 8000, so 1.25 becomes 8125. A typed
                // scale above 4.00 is sent as 4.00, so the id stays within 8000 to 8400 and is never
                // taken for another command. Text that doesn't parse, such as an empty field or ".",
                // sends nothing.
                premi(MenuTavolozza.SCALA + (int) Math.round(Math.min(4.0, Double.parseDouble(scala.getValue())) * 100));
            } catch (NumberFormatException ignora) {
            }
        }).bounds(leftPos + Foglio.COLONNA_X + 52, topPos + 170, 28, 16).build());
        addRenderableWidget(
                Button.builder(Component.literal("<"), premuto -> premi(MenuTavolozza.CATEGORIA_INDIETRO))
                        .bounds(leftPos + Foglio.NOME_X + Foglio.NOME_LARGHEZZA + 6, topPos + Foglio.NOME_Y + 2, 12, 10).build());
        addRenderableWidget(
                Button.builder(Component.literal(">"), premuto -> premi(MenuTavolozza.CATEGORIA_AVANTI))
                        .bounds(leftPos + Foglio.COLONNA_X - 16, topPos + Foglio.NOME_Y + 2, 12, 10).build());
        impugnatura = Button.builder(Component.literal("Impugnatura"), premuto -> {
            scegliPresa = !scegliPresa;
            // nessun widget resta a fuoco
            setFocused(null);
        }).bounds(leftPos + Foglio.COLONNA_X, topPos + 130, Foglio.COLONNA_LARGHEZZA, 16).build();
        addRenderableWidget(impugnatura);
        addRenderableWidget(
                Button.builder(Component.literal("Pulisci"), premuto -> premi(MenuTavolozza.PULISCI))
                        .bounds(leftPos + Foglio.COLONNA_X, topPos + 110, Foglio.COLONNA_LARGHEZZA, 16).build());
        addRenderableWidget(
                Button.builder(Component.literal("Immagine"), premuto -> importa(false))
                        .bounds(leftPos + Foglio.COLONNA_X, topPos + 90, Foglio.COLONNA_LARGHEZZA, 16).build());
        tratti();
    }

    // tre righe di frecce per il numero scelto: spessore, moto e materia
    private void tratti() {
        for (int riga = 0; riga < 3; riga++) {
            int y = topPos + Foglio.TRATTI_Y + riga * Foglio.TRATTI_PASSO;
            freccia("\u25c0", leftPos + Foglio.COLONNA_X, y, -1, riga);
            freccia("\u25b6", leftPos + Foglio.COLONNA_X + 66, y, 1, riga);
        }
    }

    private void freccia(String segno, int x, int y, int verso, int quale) {
        addRenderableWidget(Button.builder(Component.literal(segno), premuto -> {
            // With the eraser chosen there is no number whose strokes could be changed.
            if (cifra <= 0)
                return;
            Progetto disegno = menu.disegno();
            switch (quale) {
                // lo spessore del numero scelto, da 1 a 8
                case 0 -> {
                    // Thickness is encoded as 9500 + number*16 + thickness. Since thickness stays
                    // within 1 to 8, number 3 with thickness 5 gives 9553, and the blocks of
                    // different numbers never overlap.
                    int quanto = disegno.spessore(cifra) + verso;
                    if (quanto >= Progetto.SPESSORE_PREDEFINITO && quanto <= Progetto.SPESSORE_MASSIMO)
                        premi(MenuTavolozza.SPESSORE + cifra * 16 + quanto);
                }
                // il moto successivo o precedente
                case 1 -> premi(MenuTavolozza.MOTO + cifra * 8 + disegno.moto(cifra).prossimo(verso).ordinal());
                // alterna lama di luce e materia
                default -> premi(MenuTavolozza.LAMA + cifra * 2 + (disegno.lama(cifra) ? 0 : 1));
            }
        }).bounds(x, y, Foglio.FRECCIA, 16).build());
    }

    // le proprietà del numero scelto: spessore, moto e materia
    private void tratteggio(GuiGraphics grafica, Progetto disegno) {
        if (anteprima || cifra <= 0)
            return;

        int y = Foglio.TRATTI_Y;
        // Coordinates are relative to the panel because this is called from renderLabels. The step
        // of 20 matches the button rows in tratti.
        centrato(grafica, disegno.spessore(cifra) + "/16", y + 4, COLORI[cifra]);
        centrato(grafica, disegno.moto(cifra).nome(), y + Foglio.TRATTI_PASSO + 4,
                disegno.moto(cifra) == Moto.FERMO ? 0xFF8A8A8A : 0xFFE0C060);
        boolean lama = disegno.lama(cifra);
        centrato(grafica, lama ? "lama di luce" : "materia", y + Foglio.TRATTI_PASSO * 2 + 4,
                lama ? 0xFF9BE8FF : 0xFF8A8A8A);
    }

    // centra il testo sulla colonna dei comandi a destra
    private void centrato(GuiGraphics grafica, String testo, int y, int colore) {
        // 256 is the middle of the column that starts at 216 and ends after the right arrow, at
        // 216+66+14 = 296.
        int mezzo = 256;
        grafica.drawString(font, testo, mezzo - font.width(testo) / 2, y, colore, false);
    }

    private void filaNumeri(GuiGraphics grafica) {
        Progetto disegno = menu.disegno();
        int quanti = disegno.quanti();
        casella(grafica, Foglio.GOMMA_X, Foglio.GOMMA_Y, "x", cifra == 0, 0xFFFFFFFF);
        for (int posto = 0; posto < quanti; posto++) {
            int numero = posto + 1;
            casella(grafica, Foglio.numeroX(posto), Foglio.numeroY(posto), String.valueOf(numero), cifra == numero,
                    numero < COLORI.length ? COLORI[numero] : 0xFFCCCCCC);
        }
        if (quanti < Progetto.MASSIMO_MATERIALI)
            casella(grafica, Foglio.numeroX(quanti), Foglio.numeroY(quanti), "+", false, 0xFF9AD07A);
    }

    // le due schede in alto; quella aperta si fonde col pannello
    private void linguette(GuiGraphics grafica) {
        String[] nomi = {"Disegno", "Anteprima"};
        for (int i = 0; i < nomi.length; i++) {
            int x = leftPos + Foglio.TAB_X + i * 94;
            int y = topPos + Foglio.TAB_Y;
            // Reads as (i == 1) == anteprima, so tab 0 is open on Disegno and tab 1 on Anteprima.
            boolean aperta = i == 1 == anteprima;
            int fondo = aperta ? Pannello.FONDO : 0xFF1E1E1E;
            // The open tab reaches 2 pixels further down, covering the panel's top edge, so it
            // looks joined to it.
            grafica.fill(x, y, x + Foglio.TAB_LARGHEZZA, y + Foglio.TAB_ALTEZZA + (aperta ? 2 : 0), fondo);
            grafica.fill(x, y, x + Foglio.TAB_LARGHEZZA, y + 1, aperta ? Pannello.BORDO_CHIARO : 0xFF333333);
            grafica.fill(x, y, x + 1, y + Foglio.TAB_ALTEZZA, aperta ? Pannello.BORDO_CHIARO : 0xFF333333);
            grafica.fill(x + Foglio.TAB_LARGHEZZA - 1, y, x + Foglio.TAB_LARGHEZZA, y + Foglio.TAB_ALTEZZA, Pannello.BORDO_SCURO);
            if (!aperta)
                grafica.fill(x, y + Foglio.TAB_ALTEZZA - 1, x + Foglio.TAB_LARGHEZZA, y + Foglio.TAB_ALTEZZA, Pannello.BORDO_SCURO);
            grafica.drawString(font, nomi[i], x + Foglio.TAB_LARGHEZZA / 2 - font.width(nomi[i]) / 2, y + 5,
                    aperta ? 0xFFFFFFFF : 0xFF8A8A8A, false);
        }
    }

    private void casella(GuiGraphics grafica, int x, int y, String testo, boolean acceso, int colore) {
        grafica.fill(x, y, x + 16, y + 16, acceso ? 0xFF5A5A5A : 0xFF1C1C1C);
        grafica.fill(x, y, x + 16, y + 1, acceso ? 0xFFAAAAAA : 0xFF454545);
        grafica.fill(x, y + 16 - 1, x + 16, y + 16, 0xFF161616);
        grafica.drawString(font, testo, x + 16 / 2 - font.width(testo) / 2, y + 5, colore, false);
    }

    // -1 se fuori, 0 sulla gomma, altrimenti il numero sotto il mouse (quanti + 1 è il +)
    private int numeroSotto(double topoX, double topoY) {
        int x = (int) (topoX - leftPos);
        int y = (int) (topoY - topPos);
        if (dentro(x, y, Foglio.GOMMA_X, Foglio.GOMMA_Y))
            return 0;
        int quanti = menu.disegno().quanti();
        // When there are 20 numbers the + slot is not drawn, so it can't be clicked. At 20 numbers
        // the last slot checked is index 19.
        int fino = quanti < Progetto.MASSIMO_MATERIALI ? quanti : quanti - 1; // il + c'è solo sotto il massimo
        for (int posto = 0; posto <= fino; posto++)
            if (dentro(x, y, Foglio.numeroX(posto), Foglio.numeroY(posto)))
                return posto + 1;
        return -1;
    }

    private static boolean dentro(int x, int y, int cx, int cy) {
        return x >= cx && x < cx + 16 && y >= cy && y < cy + 16;
    }

    private void importa(boolean icona) {
        Importa.Esito esito = Importa.scegli();
        if (esito != null)
            PacketDistributor.sendToServer(new PacchettoDisegno(esito.pixel(), icona, esito.quanti()));
    }

    // ogni azione viaggia al server come id di pulsante del menu
    private void premi(int pulsante) {
        // During opening or closing there may be no client or game mode; in that case the click is
        // silently dropped.
        if (minecraft != null && minecraft.gameMode != null)
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, pulsante);
    }

    private void dipingi(double topoX, double topoY) {
        // floor rather than a plain cast, so positions just left of or above the grid turn
        // negative and get rejected. A cast would round them to 0 and paint the first cell.
        int x = (int) Math.floor((topoX - leftPos - GRIGLIA_X) / LATO_CASELLA);
        int y = (int) Math.floor((topoY - topPos - GRIGLIA_Y) / LATO_CASELLA);
        if (x < 0 || y < 0 || x >= Progetto.LATO || y >= Progetto.LATO)
            return;
        if (scegliPresa) {
            scegliPresa = false;
            // The grip uses 5000 + cell, which ranges from 5000 to 7303 over the 2304 cells.
            premi(MenuTavolozza.PRESA + y * Progetto.LATO + x);
            return;
        }
        // Skipping cells that already hold this number keeps a drag from sending one packet for
        // every mouse movement over the same cell.
        if (menu.disegno().cifra(x, y) == cifra)
            return; // niente giri a vuoto
        // A paint action is encoded as 20000 + cell*32 + number, with the number from 0 to 20
        // fitting in 5 bits. The ids run from 20000 to 93716, past every command id (4000 to
        // 10041), so no paint click is taken for a command.
        premi(MenuTavolozza.DIPINGI + (y * Progetto.LATO + x) * MenuTavolozza.CIFRE + cifra);
    }

    @Override
    public boolean keyPressed(int tasto, int codice, int modificatori) {
        // mentre si scrive in un campo, i tasti (tranne Esc) vanno al campo e non
        // chiudono lo schermo
        boolean scrivendo = (nome != null && nome.isFocused()) || (scala != null && scala.isFocused());
        // Esc still reaches super, so the screen closes even while typing. Every other key,
        // including the inventory key, goes only to the focused field.
        if (scrivendo && tasto != GLFW.GLFW_KEY_ESCAPE) {
            if (nome != null && nome.isFocused())
                return nome.keyPressed(tasto, codice, modificatori);
            return scala.keyPressed(tasto, codice, modificatori);
        }
        return super.keyPressed(tasto, codice, modificatori);
    }

    @Override
    public boolean mouseClicked(double topoX, double topoY, int tasto) {
        int ly = (int) (topoY - topPos);
        if (tasto == 0 && ly >= Foglio.TAB_Y && ly < Foglio.TAB_Y + Foglio.TAB_ALTEZZA) {
            int lx = (int) (topoX - leftPos) - Foglio.TAB_X;
            int passo = 94;
            // The two tabs are 92 wide, 94 apart. The 2 pixels between them don't count as a hit.
            if (lx >= 0 && lx / passo < 2 && lx % passo < Foglio.TAB_LARGHEZZA) {
                anteprima = lx / passo == 1;
                return true;
            }
        }
        // In preview mode a click only starts the rotation and never paints or picks a number.
        if (anteprima) {
            girando = true;
            return super.mouseClicked(topoX, topoY, tasto);
        }
        int numero = numeroSotto(topoX, topoY);
        // numeroSotto returns quanti+1 for the + slot, which is why "greater than quanti" means
        // add.
        if (tasto == 0 && numero >= 0) {
            // il + aggiunge un numero
            if (numero > menu.disegno().quanti())
                premi(MenuTavolozza.AGGIUNGI);
            else
                cifra = numero;
            return true;
        }
        if (tasto == 0) {
            dipingendo = true;
            dipingi(topoX, topoY);
        }
        return super.mouseClicked(topoX, topoY, tasto);
    }

    @Override
    public boolean mouseDragged(double topoX, double topoY, int tasto, double dx, double dy) {
        if (anteprima && girando && tasto == 0) {
            tridi.ruota(dx * 3.0);
            return true;
        }
        // dipingendo is set only by a left click that missed the number row, so dragging that
        // started on a button or a number never paints.
        if (dipingendo && tasto == 0)
            dipingi(topoX, topoY);
        return super.mouseDragged(topoX, topoY, tasto, dx, dy);
    }

    @Override
    public boolean mouseReleased(double topoX, double topoY, int tasto) {
        girando = false;
        dipingendo = false;
        return super.mouseReleased(topoX, topoY, tasto);
    }

    @Override
    protected void renderBg(GuiGraphics grafica, float attesa, int topoX, int topoY) {
        Pannello.riquadro(grafica, leftPos, topPos, imageWidth, imageHeight);
        linguette(grafica);

        int x0 = leftPos + GRIGLIA_X;
        int y0 = topPos + GRIGLIA_Y;
        int lato = Progetto.LATO * LATO_CASELLA;
        grafica.fill(x0 - 1, y0 - 1, x0 + lato + 1, y0 + lato + 1, 0xFF161616);
        // scacchiera di fondo
        for (int y = 0; y < Progetto.LATO; y++)
            for (int x = 0; x < Progetto.LATO; x++)
                grafica.fill(x0 + x * LATO_CASELLA, y0 + y * LATO_CASELLA,
                        x0 + (x + 1) * LATO_CASELLA, y0 + (y + 1) * LATO_CASELLA,
                        (x + y) % 2 == 0 ? 0xFF242424 : 0xFF1B1B1B);

        Progetto disegno = menu.disegno();
        // la sagoma guida della categoria, sotto i tratti; una croce segna l'impugnatura
        Guida.disegna(grafica, categoria(disegno), x0, y0, LATO_CASELLA);
        if (Guida.haManico(categoria(disegno))) {
            // Each mark is a vertical and a horizontal bar 2 pixels thick, reaching one cell past
            // the grip on every side. The colour is partly transparent so the outline shows
            // through.
            int px = x0 + disegno.presaVeraX() * LATO_CASELLA;
            int py = y0 + disegno.presaVeraY() * LATO_CASELLA;
            grafica.fill(px - LATO_CASELLA, py + 1, px + LATO_CASELLA * 2, py + 3, 0xCCFFC24A);
            grafica.fill(px + 1, py - LATO_CASELLA, px + 3, py + LATO_CASELLA * 2, 0xCCFFC24A);
        }

        for (int y = 0; y < Progetto.LATO; y++)
            for (int x = 0; x < Progetto.LATO; x++) {
                int cx = x0 + x * LATO_CASELLA;
                int cy = y0 + y * LATO_CASELLA;

                int n = disegno.cifra(x, y);
                // Numbers without a colour, beyond 20, take up the cell but leave it empty. The
                // same check keeps COLORI from going out of bounds.
                if (n > 0 && n < COLORI.length) // i numeri senza colore restano vuoti
                    grafica.fill(cx, cy, cx + LATO_CASELLA, cy + LATO_CASELLA, COLORI[n]);
            }
    }

    @Override
    protected void renderLabels(GuiGraphics grafica, int topoX, int topoY) {
        Progetto disegno = menu.disegno();
        String categoria = nome(disegno);
        grafica.drawString(font, categoria, 178 - font.width(categoria) / 2, 43,
                0xFFFFFF, false);
        // l'icona accanto al campo del nome
        Simboli.calamaio(grafica, 14, 41);

        grafica.drawString(font, disegno.quantiPixel() + " px", Foglio.COLONNA_X, 62, 0xFFBFBFBF, false);
        grafica.drawString(font, disegno.quanti() + " numeri", Foglio.COLONNA_X, 74, 0xFFBFBFBF, false);

        if (!anteprima) {
            if (disegno.disegnato() && !disegno.presaSolida())
                grafica.drawString(font, "impugnatura nel vuoto", Foglio.COLONNA_X, 274,
                        0xFFE05A5A, false);
            filaNumeri(grafica);
        }
        tratteggio(grafica, disegno);
        // il suggerimento va a capo entro 68 pixel
        if (Guida.haManico(categoria(disegno))) {
            int y = 252;
            for (FormattedCharSequence riga : font.split(
                    Component.literal("impugnatura in basso a sinistra"), 68))
            {
                grafica.drawString(font, riga, Foglio.COLONNA_X, y, 0xFF8A7A50, false);
                y += 10;
            }
        }
    }

    // la categoria del disegno, o null se il nome non è noto
    private static Categoria categoria(Progetto disegno) {
        try {
            // valueOf throws for an unknown name, which is turned into null. Guida and Armi.di are
            // called with this null as well.
            return Categoria.valueOf(disegno.categoria());
        } catch (IllegalArgumentException sconosciuta) {
            return null;
        }
    }

    // il nome leggibile della categoria, o quello grezzo se sconosciuta
    private static String nome(Progetto disegno) {
        try {
            return Categoria.valueOf(disegno.categoria()).nome();
        } catch (IllegalArgumentException sconosciuta) {
            return disegno.categoria();
        }
    }

    // un'arma finta col disegno, per l'anteprima
    private ItemStack finta() {
        Progetto disegno = menu.disegno();
        Item pezzo = Armi.di(categoria(disegno));
        // If the category has no weapon, the preview gets an empty stack.
        if (pezzo == null)
            return ItemStack.EMPTY;

        ItemStack arma = new ItemStack(pezzo);
        arma.set(Componenti.PROGETTO.get(), disegno);
        // Every list is empty and the factors are neutral, so the preview shows only the design
        // and the scale and nothing from forging.
        arma.set(Componenti.FORGIATURA.get(), new Forgiatura(disegno.categoria(), 1.0,
                disegno.scala(), List.of(), List.of(), List.of(), 0.0, 0.0, 0.0, 1.0));
        return arma;
    }

    // mentre si sceglie l'impugnatura, il pulsante ha un bordo ambra
    private void spiaImpugnatura(GuiGraphics grafica) {
        if (!scegliPresa || impugnatura == null || anteprima)
            return;

        int x = impugnatura.getX() - 1;
        int y = impugnatura.getY() - 1;
        int fino = x + impugnatura.getWidth() + 2;
        int giu = y + impugnatura.getHeight() + 2;
        int ambra = 0xFF_FFC24A;
        grafica.fill(x, y, fino, y + 1, ambra);
        grafica.fill(x, giu - 1, fino, giu, ambra);
        grafica.fill(x, y, x + 1, giu, ambra);
        grafica.fill(fino - 1, y, fino, giu, ambra);
    }

    @Override
    public void render(GuiGraphics grafica, int topoX, int topoY, float attesa) {
        // super.render draws the background first; the preview is drawn after it, on top of the
        // grid and the widgets.
        super.render(grafica, topoX, topoY, attesa);
        spiaImpugnatura(grafica);
        // The rotating view takes the place of the 48-cell grid, using the same position and side
        // of 48*4 = 192 pixels.
        if (anteprima)
            tridi.disegna(grafica, leftPos + GRIGLIA_X, topPos + GRIGLIA_Y,
                    Progetto.LATO * LATO_CASELLA, finta());
    }
}
