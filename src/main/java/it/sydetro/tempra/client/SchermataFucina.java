package it.sydetro.tempra.client;

import it.sydetro.tempra.blocco.Disposizione;
import it.sydetro.tempra.blocco.MenuFucina;
import it.sydetro.tempra.blocco.Tab;
import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.forgia.Qualita;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.progetto.Tavolozza;
import it.sydetro.tempra.registro.Armi;
import it.sydetro.tempra.registro.Componenti;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * La fucina, in tre tab: Forgia (progetto e materiali), Riforgia e Taglia.
 */
public class SchermataFucina extends AbstractContainerScreen<MenuFucina> {

    private final Anteprima3D tridi = new Anteprima3D();
    private boolean in3D, girando;
    private Button scambia;
    private EditBox taglia;
    private Button inclinaSinistra, inclinaDestra;
    private Button[] mano;
    private Button ridimensiona, prova;
    /** Il valore della scritta con cui l'anteprima si redisegna, solo quando si preme il pulsante. */
    private double tagliaProvata;
    private Tab ultimaTab;
    private double ultimaScala = -1;
    private Button forgia;
    private Button riforgia;
    private Button luceMeno, lucePiu;
    private Button vista;
    private boolean inPrimaPersona;
    private Button tieni;
    private Button ripristina;

    public SchermataFucina(MenuFucina menu, Inventory inventario, Component titolo) {
        super(menu, inventario, titolo);
        // These must be set in the constructor: init centres the panel from imageWidth and
        // imageHeight to compute leftPos and topPos.
        this.imageWidth = Disposizione.LARGHEZZA;
        this.imageHeight = Disposizione.ALTEZZA;
        this.inventoryLabelX = Disposizione.INVENTARIO_X;
        this.inventoryLabelY = Disposizione.ETICHETTA_Y;
    }

    @Override
    protected void init() {
        // super.init comes first because it computes the leftPos and topPos that every position
        // below uses.
        super.init();
        // La colonna dei comandi, a destra.
        int x = leftPos + Disposizione.PULSANTI_X;
        int y = topPos + Disposizione.PULSANTI_Y;
        // Forgia e Riforgia stanno nello stesso posto: se ne vede uno per tab.
        forgia = aggiungi("Forgia", x, y, Disposizione.PULSANTI_LARGHEZZA, MenuFucina.FORGIA);
        riforgia = aggiungi("Riforgia", x, y, Disposizione.PULSANTI_LARGHEZZA, MenuFucina.RIFORGIA);
        // Sulle scelte della riforgiatura, il ✔ a sinistra e il ✖ a destra, piccoli.
        tieni = aggiungi("✔", x, y, 20, MenuFucina.TIENI);
        ripristina = aggiungi("✖", x + 24, y, 20, MenuFucina.RIPRISTINA);
        // L'interruttore tra anteprima 2D e 3D.
        scambia = aggiungi("2D/3D", leftPos + Disposizione.SCAMBIA_X, topPos + Disposizione.SCAMBIA_Y,
                Disposizione.SCAMBIA_LARGHEZZA, -1);
        scambia.setHeight(Disposizione.SCAMBIA_ALTEZZA);
        // La riga della taglia: la scritta accorciata, e il pulsante subito dopo.
        taglia = new EditBox(font, x, y + 22, 70, 16, Component.literal("taglia"));
        // Together with numeroValido, this lets at most four characters be typed, such as "9.99"
        // or "12.5".
        taglia.setMaxLength(4);
        // L'anteprima parte dal valore vero; a premere si redisegna quello scritto.
        this.tagliaProvata = menu.scala();
        taglia.setFilter(SchermataFucina::numeroValido);
        // Locale.ROOT keeps a dot as the decimal sign, which numeroValido requires and
        // Double.parseDouble reads. A comma from another locale would not match the filter.
        taglia.setValue(String.format(Locale.ROOT, "%.2f", menu.scala()));
        addRenderableWidget(taglia);
        prova = aggiungi("↻", x + Disposizione.PULSANTI_LARGHEZZA - 16, y, 16, -2);
        ridimensiona = aggiungi("Ridimensiona", x, y + 20, Disposizione.PULSANTI_LARGHEZZA, MenuFucina.SCALA);
        // Le inclinazioni di 45°, a sinistra e a destra.
        inclinaSinistra = aggiungi("↺ 45°", x, y + 42, 43, -3);
        inclinaDestra = aggiungi("45° ↻", x + 44 + 1, y + 42, 43, -4);
        // La luce sotto: meno e più.
        luceMeno = aggiungi("Luce −", x, y + 64, 43, MenuFucina.LUCE);
        lucePiu = aggiungi("Luce +", x + 44 + 1, y + 64, 43, MenuFucina.LUCE + 1);
        // La vista: il manichino o la mano, e l'etichetta dichiara lo stato.
        vista = aggiungi("Manichino", leftPos + 8 + 2, topPos + Disposizione.SCAMBIA_Y, 46, -20);
        vista.setHeight(16);
        // Sotto, quattro frecce.
        int quarto = 22;
        mano = new Button[4];
        String[] segni = {"←", "→", "↑", "↓"};
        for (int i = 0; i < 4; i++) {
            // Arrow ids run from -10 to -13; premi maps them back to MANO plus the index.
            mano[i] = aggiungi(segni[i], x + i * quarto, y + 86, quarto - 1, -10 - i);
        }
        // Running this once here means the first frame already shows the right buttons.
        aggiorna();
    }

    /** Niente conteggio sulle caselle dei materiali: la quantità la scrive quantita. */
    @Override
    protected void renderSlotContents(GuiGraphics grafica,
                                      ItemStack pila,
                                      Slot casella, String conteggio) {
        // Material slots get an empty count, so the usual number does not overlap the have/need
        // text that quantita draws.
        if (menu.eMateriale(casella)) {
            super.renderSlotContents(grafica, pila, casella, "");
            return;
        }
        super.renderSlotContents(grafica, pila, casella, conteggio);
    }

    private Button aggiungi(String testo, int x, int y, int larghezza, int pulsante) {
        Component etichetta = Component.literal(testo);
        // I ✔ e ✖ si colorano da soli, così il clic dice già quale scelta fa.
        if (testo.equals("✔")) etichetta = etichetta.copy().withStyle(ChatFormatting.GREEN);
        else if (testo.equals("✖")) etichetta = etichetta.copy().withStyle(ChatFormatting.RED);
        // Every button is 20 high; callers that need less reset it with setHeight.
        Button b = Button.builder(etichetta, premuto -> premi(pulsante))
                .bounds(x, y, larghezza, 20).build();
        addRenderableWidget(b);
        return b;
    }

    private void premi(int pulsante) {
        // Ids -1, -2 and -20 change only local preview state and return before anything is sent.
        if (pulsante == -1) {
            in3D = !in3D;
            return; // l'anteprima non va al server
        }
        if (pulsante == -2) {
            // ↻: ora l'anteprima prende la scritta.
            tagliaProvata = scritta();
            return;
        }
        if (pulsante == -20) {
            // Solo l'anteprima: l'arma in mano (la prima persona) o sul manichino.
            inPrimaPersona = !inPrimaPersona;
            return;
        }
        // Negative ids never reach the server as they are. -1, -2 and -20 return above, and the
        // arrows and tilts are rewritten here into positive ids that the menu decodes. An arrow
        // with id -12 becomes MANO + 2.
        if (pulsante <= -10 && pulsante >= -13) {
            // Le frecce: 3000 più l'indice della freccia.
            pulsante = MenuFucina.MANO + (-pulsante - 10);
        } else if (pulsante == -3 || pulsante == -4) {
            // ↺ e ↻: la nuova inclinazione, spostata di 180 per restare positiva.
            double voluta = Forgiatura.angolo(menu.inclinazione() + (pulsante == -3 ? -45.0 : 45.0));
            // A button click carries a single int, so the wanted angle travels inside the id. A
            // wanted angle of -45 gives INCLINA + 135.
            pulsante = MenuFucina.INCLINA + (int) Math.round(voluta + 180.0);
        }
        // The size is packed into the id in hundredths, so 1.25 sends SCALA + 125. scritta() has
        // already clamped it, and it falls back to the server value when the text does not parse.
        if (pulsante == MenuFucina.SCALA) pulsante += (int) Math.round(scritta() * 100.0);
        if (minecraft != null && minecraft.gameMode != null) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, pulsante);
        }
    }

    /** La taglia scritta, frenata alla gamma ammessa. */
    private double scritta() {
        // An empty box or a lone "." does not parse, so the server's current size is used instead.
        try {
            return Forgiatura.taglia(Double.parseDouble(taglia.getValue()));
        } catch (NumberFormatException storto) {
            return menu.scala();
        }
    }

    /** A scrivere si accettano solo fino a due cifre, un punto e al massimo due decimali. */
    private static boolean numeroValido(String testo) {
        // The empty string is accepted so the box can be cleared while typing. "1." and ".5" also
        // pass, and both parse.
        return testo.isEmpty() || testo.matches("[0-9]{0,2}([.][0-9]{0,2})?");
    }

    private void aggiorna() {
        Tab qui = menu.tab();
        // Il 2D/3D serve solo dove c'è un disegno da rivedere.
        scambia.visible = qui == Tab.FORGIA;
        scambia.active = menu.progetto() != null || !menu.arma().isEmpty();
        // Taglia has no 2D/3D switch, so its preview is forced to 3D.
        if (qui == Tab.TAGLIA) in3D = true;
        taglia.setVisible(qui != Tab.RIFORGIA);
        taglia.setEditable(qui == Tab.TAGLIA);
        ridimensiona.visible = qui == Tab.TAGLIA;
        inclinaSinistra.visible = qui == Tab.TAGLIA;
        inclinaDestra.visible = qui == Tab.TAGLIA;
        luceMeno.visible = qui == Tab.TAGLIA;
        lucePiu.visible = qui == Tab.TAGLIA;
        boolean arma = !menu.arma().isEmpty();
        // The light buttons turn off near 0 and near 2, with 0.001 of slack for floating-point
        // values.
        luceMeno.active = arma && menu.bagliore() > 0.0010;
        lucePiu.active = arma && menu.bagliore() < 1.9990;
        vista.visible = qui == Tab.TAGLIA;
        vista.active = arma;
        // L'etichetta dice la vista attuale.
        vista.setMessage(Component.literal(inPrimaPersona ? "Mano" : "Corpo"));
        // In Taglia la scritta sale alla prima riga; altrove sta una riga più sotto.
        int riga = qui == Tab.TAGLIA ? 0 : 22;
        taglia.setY(topPos + Disposizione.PULSANTI_Y + riga);
        prova.setY(topPos + Disposizione.PULSANTI_Y + riga);
        for (Button b : mano) b.visible = qui == Tab.TAGLIA;
        ridimensiona.active = menu.haRunaTaglia() && !menu.arma().isEmpty();
        prova.visible = qui == Tab.TAGLIA;
        Forgiatura marchio = menu.marchio();
        boolean licenza = menu.haLicenza();
        boolean banco = menu.arma().isEmpty();
        boolean scelta = marchio != null && marchio.puoRipristinare();
        // Forgia shows only while the weapon slot is empty.
        forgia.visible = licenza && banco && qui == Tab.FORGIA;
        forgia.active = menu.materialiPronti();
        // While a reforge result waits for ✔ or ✖, those two take the place of Riforgia.
        riforgia.visible = licenza && marchio != null && !scelta && qui == Tab.RIFORGIA;
        riforgia.active = menu.materialiPronti();
        // La scritta segue il server quando cambia da sola;
        // la bozza di chi sta scrivendo, quella no.
        double vera = menu.scala();
        // The text is overwritten when the tab changed or the server value moved by more than
        // 0.001, but not while the player is typing in the same tab. ultimaTab starts null and
        // ultimaScala starts at -1, so the first call always fills the box. Resetting
        // tagliaProvata here also drops the preview of an unsent draft.
        if (taglia != null
                && (qui != ultimaTab || Math.abs(vera - ultimaScala) > 0.001)
                && !(taglia.isFocused() && qui == ultimaTab)) {
            taglia.setValue(String.format(Locale.ROOT, "%.2f", vera));
            tagliaProvata = vera;
        }
        ultimaScala = vera;
        ultimaTab = qui;
        tieni.visible = scelta && qui == Tab.RIFORGIA;
        ripristina.visible = scelta && qui == Tab.RIFORGIA;
    }

    @Override
    protected void renderBg(GuiGraphics grafica, float attesa, int topoX, int topoY) {
        Pannello.riquadro(grafica, leftPos, topPos, imageWidth, imageHeight);
        linguette(grafica);
        Tab qui = menu.tab();
        if (qui == Tab.RIFORGIA) {
            cerchio(grafica);
        } else if (qui == Tab.FORGIA) {
            righe(grafica);
            // Il progetto e l'arma, uno sopra l'altro.
            Pannello.casella(grafica, leftPos + Disposizione.COLONNA_X, topPos + Disposizione.PROGETTO_Y);
            Pannello.casella(grafica, leftPos + Disposizione.COLONNA_X, topPos + Disposizione.ARMA_Y);
        } else {
            // L'arma e la runa.
            Pannello.casella(grafica, leftPos + Disposizione.COLONNA_X, topPos + Disposizione.ARMA_Y);
            Pannello.casella(grafica, leftPos + Disposizione.COLONNA_X, topPos + Disposizione.RUNA_Y);
        }
        // L'inventario in tre file, poi la barra.
        for (int riga = 0; riga < 3; riga++) {
            for (int colonna = 0; colonna < 9; colonna++) {
                Pannello.casella(grafica, leftPos + Disposizione.INVENTARIO_X + colonna * 18,
                        topPos + Disposizione.INVENTARIO_Y + riga * 18);
            }
        }
        for (int colonna = 0; colonna < 9; colonna++) {
            Pannello.casella(grafica, leftPos + Disposizione.INVENTARIO_X + colonna * 18, topPos + Disposizione.BARRA_Y);
        }
    }

    /** Le linguette in cima: quella aperta si unisce al pannello. */
    private void linguette(GuiGraphics grafica) {
        Tab qui = menu.tab();
        for (Tab quale : Tab.values()) {
            // The 94-pixel step must match linguettaSotto, which finds the clicked tab with the
            // same step.
            int x = leftPos + Disposizione.TAB_X + quale.ordinal() * 94;
            int y = topPos + Disposizione.TAB_Y;
            int alta = Disposizione.TAB_ALTEZZA;
            boolean aperta = quale == qui;
            int fondo = aperta ? 0xFF2B2B2B : 0xFF1E1E1E;
            // The open tab reaches 2 pixels further down, over the panel's top edge, and only
            // closed tabs get a bottom line. That is what joins the open tab to the panel.
            grafica.fill(x, y, x + Disposizione.TAB_LARGHEZZA, y + alta + (aperta ? 2 : 0), fondo);
            grafica.fill(x, y, x + Disposizione.TAB_LARGHEZZA, y + 1, aperta ? 0xFF454545 : 0xFF333333);
            grafica.fill(x, y, x + 1, y + alta, aperta ? 0xFF454545 : 0xFF333333);
            grafica.fill(x + Disposizione.TAB_LARGHEZZA - 1, y, x + Disposizione.TAB_LARGHEZZA, y + alta, 0xFF161616);
            if (!aperta) grafica.fill(x, y + alta - 1, x + Disposizione.TAB_LARGHEZZA, y + alta, 0xFF161616);
            String nome = quale.nome();
            grafica.drawString(font, nome, x + 46 - font.width(nome) / 2, y + 5,
                    aperta ? 0xFFFFFFFF : 0xFF8A8A8A, false);
        }
    }

    /** La linguetta sotto il punto cliccato, o nessuna. */
    private Tab linguettaSotto(double topoX, double topoY) {
        int y = (int) (topoY - topPos);
        if (y < Disposizione.TAB_Y || y >= Disposizione.TAB_Y + Disposizione.TAB_ALTEZZA) return null;
        int x = (int) (topoX - leftPos) - Disposizione.TAB_X;
        int passo = 94;
        int quale = x / passo;
        // Integer division rounds toward zero, so a point up to 93 pixels left of the first tab
        // would still give 0; the x < 0 test rejects it. The remainder test rejects the gap
        // between one tab and the next.
        if (x < 0 || quale >= Tab.values().length || x % passo >= Disposizione.TAB_LARGHEZZA) return null;
        return Tab.values()[quale];
    }

    /** Le caselle dei materiali della Forgia, in righe. */
    private void righe(GuiGraphics grafica) {
        int aperte = menu.quanteCaselle();
        for (int posto = 0; posto < aperte; posto++) {
            Pannello.casella(grafica, leftPos + Disposizione.rigaX(posto), topPos + Disposizione.rigaY(posto));
        }
    }

    private void cerchio(GuiGraphics grafica) {
        int aperte = menu.quanteCaselle();
        // I materiali, nel loro cerchio.
        for (int posto = 0; posto < aperte; posto++) {
            Pannello.casella(grafica, leftPos + Disposizione.cerchioX(posto, aperte),
                    topPos + Disposizione.cerchioY(posto, aperte));
        }
        // La casella al centro del cerchio.
        Pannello.casella(grafica, leftPos + Disposizione.CERCHIO_CX - 8, topPos + Disposizione.CERCHIO_CY - 8);
        // I materiali che servono e non ci sono ancora, in ombra.
        ombreDeiMateriali(grafica, aperte);
        // E la casella della runa.
        Pannello.casella(grafica, leftPos + Disposizione.COLONNA_X, topPos + Disposizione.RUNA_Y);
    }

    /** L'immagine sbiadita di ogni materiale che serve e non c'è ancora: suggerisce, non occupa. */
    private void ombreDeiMateriali(GuiGraphics grafica, int aperte) {
        for (int posto = 0; posto < aperte; posto++) {
            ItemStack voluto = menu.materialeRichiesto(posto);
            if (voluto.isEmpty() || !menu.materiale(posto).isEmpty()) continue;
            int x = leftPos + Disposizione.cerchioX(posto, aperte);
            int y = topPos + Disposizione.cerchioY(posto, aperte);
            grafica.renderItem(voluto, x, y);
            // A dark veil with alpha 0xA6 over the item makes it read as a hint rather than a
            // placed stack.
            grafica.fill(x, y, x + 16, y + 16, 0xA6141414);
        }
    }

    /** Quanti pezzi servono in quella casella, e quanti ce ne sono, in piccolo. */
    private void quantita(GuiGraphics grafica, int posto, int x, int y) {
        int serve = menu.quantoRichiesto(posto);
        if (serve <= 0) return;
        // Bianco se basta, rosso se manca.
        ItemStack dentro = menu.materiale(posto);
        int ce = dentro.isEmpty() ? 0 : dentro.getCount();
        // While the slot is empty only the need is shown, e.g. "8"; otherwise "3/8".
        String testo = ce == 0 ? String.valueOf(serve) : ce + "/" + serve;
        int colore = ce >= serve ? 0xFFFFFFFF : 0xFFE05A5A;
        // Scalato a metà, dall'angolo basso della casella.
        grafica.pose().pushPose();
        // z 250 puts the text above the rendered items. The text is then halved, so subtracting
        // half its width right-aligns it at x + 16.5. A string 18 pixels wide starts at x + 7.5.
        grafica.pose().translate(x + 16.5f - font.width(testo) * 0.5f, y + 10.0f, 250.0f);
        grafica.pose().scale(0.5f, 0.5f, 1.0f);
        grafica.drawString(font, testo, 0, 0, colore, true);
        grafica.pose().popPose();
    }

    /** Nella Riforgia, il nome del materiale mancante sotto il puntatore. */
    private void nomeDelMateriale(GuiGraphics grafica, int topoX, int topoY) {
        if (menu.tab() != Tab.RIFORGIA) return;
        int aperte = menu.quanteCaselle();
        for (int posto = 0; posto < aperte; posto++) {
            ItemStack voluto = menu.materialeRichiesto(posto);
            if (voluto.isEmpty() || !menu.materiale(posto).isEmpty()) continue;
            int x = leftPos + Disposizione.cerchioX(posto, aperte);
            int y = topPos + Disposizione.cerchioY(posto, aperte);
            if (topoX >= x && topoX < x + 16 && topoY >= y && topoY < y + 16) {
                grafica.renderTooltip(font, Component.literal(
                        menu.quantoRichiesto(posto) + " × " + voluto.getHoverName().getString()), topoX, topoY);
                return;
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics grafica, int topoX, int topoY) {
        // In renderLabels, coordinates are relative to the panel. That is why Disposizione
        // positions are used here without leftPos and topPos, unlike in renderBg.
        grafica.drawString(font, this.title, this.titleLabelX, this.titleLabelY, 0xFFBFBFBF, false);
        grafica.drawString(font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0xFFBFBFBF, false);
        // I pulsanti si aggiornano prima di disegnarli.
        aggiorna();
        Tab qui = menu.tab();
        if (qui == Tab.RIFORGIA) {
            Simboli.runa(grafica, Disposizione.SIMBOLO_X, 66);
        } else if (qui == Tab.TAGLIA) {
            Simboli.arma(grafica, Disposizione.SIMBOLO_X, 130);
            Simboli.runa(grafica, Disposizione.SIMBOLO_X, 66);
        } else {
            // Il simbolo dei materiali, a metà delle righe di caselle.
            int righe = (menu.quanteCaselle() + Disposizione.PER_RIGA - 1) / Disposizione.PER_RIGA;
            int centro = Disposizione.FILA_Y + (righe - 1) * Disposizione.FILA_PASSO_Y / 2;
            Simboli.materiali(grafica, 32, centro + 3);
            Simboli.progetto(grafica, Disposizione.SIMBOLO_X, 108);
            Simboli.arma(grafica, Disposizione.SIMBOLO_X, 130);
            numeri(grafica);
        }
        // L'anteprima 2D.
        if (qui == Tab.FORGIA && !in3D) anteprima(grafica);
        conto(grafica, qui);
        // Le quantità, sulle caselle del cerchio.
        if (qui == Tab.RIFORGIA) {
            int quante = menu.quanteCaselle();
            for (int posto = 0; posto < quante; posto++) {
                quantita(grafica, posto, Disposizione.cerchioX(posto, quante), Disposizione.cerchioY(posto, quante));
            }
            statistiche(grafica);
        } else if (qui == Tab.FORGIA) {
            scriviArma(grafica);
        }
        // L'avviso, se qualcosa manca o qualcosa non va.
        avvisi(grafica);
    }

    /** I numeri sopra le caselle dei materiali, rossi se la pila messa non basta. */
    private void numeri(GuiGraphics grafica) {
        int servono = menu.servono();
        for (int posto = 0; posto < menu.quanteCaselle(); posto++) {
            String testo = String.valueOf(posto + 1);
            int colore = 0xFF4A4A4A;
            // Only the slots the project needs are checked; the others stay grey. An empty needed
            // slot is white. A filled one turns red when its count is below the full cost for that
            // slot.
            if (servono > 0 && posto < servono) {
                int[] dovuto = menu.costo(1.0);
                ItemStack dentro = menu.materiale(posto);
                boolean basta = !dentro.isEmpty() && posto < dovuto.length
                        && dentro.getCount() >= dovuto[posto];
                colore = dentro.isEmpty() ? 0xFFE0E0E0 : (basta ? 0xFFE0E0E0 : 0xFFE05050);
            }
            grafica.drawString(font, testo, Disposizione.rigaX(posto) + 8 - font.width(testo) / 2,
                    Disposizione.rigaY(posto) - Disposizione.NUMERI_SOPRA, colore, false);
        }
    }

    /** Il conto dei materiali, sulle caselle della Forgia. */
    private void conto(GuiGraphics grafica, Tab qui) {
        if (qui == Tab.TAGLIA) return;
        // La Riforgia chiede il 75%.
        double quota = qui == Tab.RIFORGIA ? 0.75 : 1.0;
        int[] costo = menu.costo(quota);
        if (costo.length == 0) return;
        if (qui != Tab.FORGIA) return;
        for (int posto = 0; posto < costo.length && posto < menu.quanteCaselle(); posto++) {
            quantita(grafica, posto, Disposizione.rigaX(posto), Disposizione.rigaY(posto));
        }
    }

    /** L'avviso, dietro il simbolo dell'attenzione, a capo se è lungo. */
    private void avvisi(GuiGraphics grafica) {
        String avviso = cosaManca();
        if (avviso == null) return;
        Simboli.attenzione(grafica, Disposizione.AVVISI_X, Disposizione.AVVISI_Y);
        int y = Disposizione.AVVISI_Y;
        // Lines wrap at 270 pixels and stack 10 pixels apart.
        for (FormattedCharSequence riga : font.split(Component.literal(avviso), 270)) {
            grafica.drawString(font, riga, 22, y, 0xFFB08040, false);
            y += 10;
        }
    }

    /** La riga che dice che cosa manca, o null se è tutto pronto. */
    private String cosaManca() {
        // Checks run in order, and only the first missing thing is shown.
        if (!menu.haLicenza()) return "Non hai la licenza da fabbro.";
        if (menu.tab() != Tab.FORGIA) {
            if (menu.arma().isEmpty()) return menu.tab() == Tab.TAGLIA
                    ? "Seleziona l'arma da ridimensionare." : "Seleziona l'arma da riforgiare.";
            if (menu.tab() == Tab.TAGLIA && !menu.haRunaTaglia()) return "Serve una runa di ridimensionamento.";
            return null;
        }
        // With a weapon already in the slot, the Forgia has nothing to ask for.
        if (!menu.arma().isEmpty()) return null;
        if (menu.progetto() == null) return "Manca il progetto.";
        int servono = menu.servono();
        int ci = menu.materialiMessi();
        if (ci < servono) return "Mancano " + (servono - ci) + " materiali su " + servono + ".";
        return null;
    }

    /** Fin dove arriva l'aureola, in impronte. */
    private static final int RAGGIO = 2;

    /** Il disegno del progetto, 48×48, col colore di ogni impronta e gli spazi vuoti scuri. */
    private void anteprima(GuiGraphics grafica) {
        Progetto disegno = menu.progetto();
        if (disegno == null && !menu.arma().isEmpty()) {
            // Senza progetto nella casella, si disegna quello dell'arma.
            disegno = menu.arma().get(Componenti.PROGETTO.get());
        }
        if (disegno == null || !disegno.disegnato()) return;
        int lato = Disposizione.ANTEPRIMA_PASSO;
        int x0 = Disposizione.ANTEPRIMA_X, y0 = Disposizione.ANTEPRIMA_Y;
        // La cornice.
        grafica.fill(x0 - 1, y0 - 1, x0 + Progetto.LATO * lato + 1,
                y0 + Progetto.LATO * lato + 1, 0xFF161616);
        // Le impronte che splendono, per l'aureola.
        int[] fuoco = new int[Progetto.CASELLE];
        boolean qualcosaBrucia = false;
        for (int y = 0; y < Progetto.LATO; y++) {
            for (int x = 0; x < Progetto.LATO; x++) {
                int cifra = disegno.cifra(x, y);
                // Digit 0 is an empty cell. Any other digit k stands for material slot k - 1, as
                // in coloreDi and liquido.
                int colore = cifra == 0 ? 0xFF1B1B1B : coloreDi(disegno, cifra);
                // Un'impronta che splende si schiarisce.
                if (cifra != 0 && liquido(disegno, cifra)) {
                    colore = acceso(colore);
                    fuoco[y * Progetto.LATO + x] = colore;
                    qualcosaBrucia = true;
                }
                grafica.fill(x0 + x * lato, y0 + y * lato, x0 + (x + 1) * lato, y0 + (y + 1) * lato, colore);
            }
        }
        // aureola runs after every cell is drawn, so the veils lie over the unlit cells.
        if (qualcosaBrucia) aureola(grafica, fuoco, x0, y0, lato);
    }

    /** Ogni impronta spenta prende la tinta della più vicina che splende, più velata se è a due passi. */
    private void aureola(GuiGraphics grafica, int[] fuoco, int x0, int y0, int lato) {
        for (int y = 0; y < Progetto.LATO; y++) {
            for (int x = 0; x < Progetto.LATO; x++) {
                if (fuoco[y * Progetto.LATO + x] != 0) continue;
                int tinta = 0, quanto = 0;
                // Si cerca per giri, dal più vicino.
                for (int giro = 1; giro <= RAGGIO && tinta == 0; giro++) {
                    for (int dy = -giro; dy <= giro && tinta == 0; dy++) {
                        for (int dx = -giro; dx <= giro; dx++) {
                            // Solo il bordo di questo giro: i più vicini sono già stati visti.
                            if (Math.max(Math.abs(dx), Math.abs(dy)) != giro) continue;
                            int nx = x + dx, ny = y + dy;
                            if (nx < 0 || ny < 0 || nx >= Progetto.LATO || ny >= Progetto.LATO) continue;
                            int vicino = fuoco[ny * Progetto.LATO + nx];
                            if (vicino != 0) {
                                tinta = vicino;
                                quanto = giro;
                                break;
                            }
                        }
                    }
                }
                if (tinta == 0) continue;
                // A glowing neighbour one step away tints with alpha 160, one two steps away with
                // alpha 72.
                int velo = quanto == 1 ? 160 : 72;
                grafica.fill(x0 + x * lato, y0 + y * lato, x0 + (x + 1) * lato, y0 + (y + 1) * lato,
                        (velo << 24) | (tinta & 0xFFFFFF));
            }
        }
    }

    /** Sì se l'impronta splende: senza materiali nel progetto si chiede all'oggetto messo, altrimenti alla tavolozza. */
    private boolean liquido(Progetto disegno, int cifra) {
        // With no materials in the project, the glow depends on the stack actually placed in slot
        // cifra - 1.
        if (disegno.materiali().isEmpty()) {
            ItemStack materiale = menu.materiale(cifra - 1);
            if (materiale.isEmpty()) return false;
            return Tavolozza.luceDi(materiale.getItem()) > 0 || Tavolozza.fluidoDi(materiale) != null;
        }
        return Tavolozza.luceDiCifra(disegno, cifra) > 0 || Tavolozza.eFluido(disegno, cifra);
    }

    /** La tinta resa più chiara del quaranta per cento, senza uscire di campo. */
    private static int acceso(int argb) {
        // Each channel moves 40% of the way to 255 in integer math, so it stays within 0 to 255. A
        // red of 100 becomes 100 + 155 * 40 / 100 = 162. The result is always fully opaque.
        int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
        r += (255 - r) * 40 / 100;
        g += (255 - g) * 40 / 100;
        b += (255 - b) * 40 / 100;
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /** Il colore di quell'impronta: quello della tavolozza del progetto, o quello del materiale messo. */
    private int coloreDi(Progetto disegno, int cifra) {
        if (!disegno.materiali().isEmpty()) return Tavolozza.diCifra(disegno, cifra);
        ItemStack materiale = menu.materiale(cifra - 1);
        return materiale.isEmpty() ? 0xFF3A3A3A : Tavolozza.di(materiale);
    }

    private void scriviScelta(GuiGraphics grafica) {
        Progetto disegno = menu.progetto();
        if (disegno == null) return;
        grafica.drawString(font, nomeCategoria(disegno), Disposizione.TESTO_X, Disposizione.TESTO_Y, 0xFFFFFF, false);
    }

    /** Le statistiche della riforgiatura, prima e dopo. */
    private void statistiche(GuiGraphics grafica) {
        Forgiatura marchio = menu.marchio();
        if (marchio == null) return;
        int y = 128;
        for (Statistiche.Riga riga : Statistiche.di(marchio)) {
            String nome = riga.nome().getString();
            // Names wider than the column are cut to 82 pixels, plus an ellipsis.
            if (font.width(nome) > Disposizione.PULSANTI_LARGHEZZA) nome = font.plainSubstrByWidth(nome, 82) + "…";
            grafica.drawString(font, nome, Disposizione.PULSANTI_X, y, 0xFF9A9A9A, false);
            String prima = Math.round(riga.prima() * 100) + "%";
            // A stat not yet changed shows "??%" in grey. A changed one is green when it did not
            // fall, red otherwise.
            String dopo = riga.cambiata() ? Math.round(riga.adesso() * 100) + "%" : "??%";
            int colore = !riga.cambiata() ? 0xFFBFBFBF : (riga.adesso() >= riga.prima() ? 0xFF6ADF6A : 0xFFDF6A6A);
            grafica.drawString(font, prima + " → " + dopo, Disposizione.PULSANTI_X, y + 9, colore, false);
            y += 18;
        }
    }

    private void scriviArma(GuiGraphics grafica) {
        Forgiatura marchio = menu.marchio();
        if (marchio == null) return;
        Qualita qualita = marchio.qualita();
        // La qualità nel suo colore, con il tetto accanto.
        grafica.drawString(font, Component.literal(qualita.nome())
                .withStyle(qualita.colore()), Disposizione.TESTO_X, Disposizione.TESTO_Y, 0xFFFFFF, false);
        grafica.drawString(font, "max " + tettoDi(), 66, Disposizione.TESTO_Y, 0xFF7A7A7A, false);
        List<Double> adesso = marchio.tiri();
        List<Double> prima = marchio.precedenti();
        double tetto = marchio.tetto();
        // I tiri, con quelli precedenti davanti se ci sono.
        for (int i = 0; i < adesso.size(); i++) {
            // Rolls are fractions of the cap: a roll of 0.5 with a cap of 0.8 shows 40%.
            String riga = percento(adesso.get(i) * tetto);
            if (i < prima.size()) riga = percento(prima.get(i) * tetto) + " > " + riga;
            grafica.drawString(font, riga, Disposizione.TESTO_X, 180 + i * 10, 0xFFBFBFBF, false);
        }
    }

    /**
     * An unknown category previews as a sword.
     */
    private static Categoria categoriaDi(Progetto disegno) {
        try {
            return Categoria.valueOf(disegno.categoria());
        } catch (IllegalArgumentException sconosciuta) {
            return Categoria.SPADA; // categoria sconosciuta: si ripiega sulla spada
        }
    }

    /** Il nome leggibile della categoria, o quello grezzo se è sconosciuta. */
    private static String nomeCategoria(Progetto disegno) {
        try {
            return Categoria.valueOf(disegno.categoria()).nome();
        } catch (IllegalArgumentException sconosciuta) {
            return disegno.categoria();
        }
    }

    private static String percento(double valore) {
        return Math.round(valore * 100) + "%";
    }

    private String tettoDi() {
        Forgiatura marchio = menu.marchio();
        return marchio == null ? "" : Math.round(marchio.tetto() * 100) + "%";
    }

    @Override
    public void render(GuiGraphics grafica, int topoX, int topoY, float attesa) {
        super.render(grafica, topoX, topoY, attesa);
        // This is drawn after super.render so the 3D preview lies over the panel and slots.
        // Riforgia uses that area for the circle of slots.
        if (in3D && menu.tab() != Tab.RIFORGIA) {
            int ax = leftPos + Disposizione.ANTEPRIMA_X, ay = topPos + Disposizione.ANTEPRIMA_Y;
            if (inPrimaPersona && menu.tab() == Tab.TAGLIA) {
                tridi.inMano(grafica, ax, ay, 96, daMostrare());
            } else {
                tridi.disegna(grafica, ax, ay, 96, daMostrare());
            }
        }
        renderTooltip(grafica, topoX, topoY);
        nomeDelMateriale(grafica, topoX, topoY);
    }

    /** L'arma da mostrare: quella nella casella, o quella che prenderebbe forma col progetto e i materiali. */
    private ItemStack daMostrare() {
        ItemStack arma = menu.arma();
        if (arma.isEmpty()) {
            Progetto disegno = menu.progettoConMateriali();
            if (disegno == null || !disegno.disegnato()) return ItemStack.EMPTY;
            Item pezzo = Armi.di(categoriaDi(disegno));
            if (pezzo == null) return ItemStack.EMPTY; // nessun'arma per questa categoria
            ItemStack finta = new ItemStack(pezzo);
            // Il progetto coi materiali messi, per i colori.
            List<String> messi = new ArrayList<>();
            for (int i = 0; i < disegno.quantiMateriali(); i++) {
                ItemStack dentro = menu.materiale(i);
                messi.add(dentro.isEmpty() ? "" : BuiltInRegistries.ITEM.getKey(dentro.getItem()).toString());
            }
            finta.set(Componenti.PROGETTO.get(), disegno.conMateriali(messi));
            // Una forgiatura neutra, con la scala del progetto.
            finta.set(Componenti.FORGIATURA.get(), new Forgiatura(disegno.categoria(),
                    1.0, disegno.scala(), List.of(), List.of(), List.of(),
                    0.0, 0.0, 0.0, 1.0));
            return finta;
        }
        if (menu.tab() != Tab.TAGLIA) return arma;
        // In Taglia si vede l'arma con la taglia provata.
        Forgiatura marchio = arma.get(Componenti.FORGIATURA.get());
        // The real stack is shown as is when it has no forging data or when the tried size equals
        // its own within 0.001.
        if (marchio == null || Math.abs(marchio.scala() - tagliaProvata) < 0.001) return arma;
        // The stack is copied so the preview size never touches the stack in the slot.
        ItemStack finta = arma.copy();
        finta.set(Componenti.FORGIATURA.get(), marchio.conScala(tagliaProvata));
        return finta;
    }

    @Override
    public boolean mouseDragged(double topoX, double topoY, int tasto, double dx, double dy) {
        // Only a drag that began with a left click inside the preview rotates it, at twice the
        // mouse movement.
        if (girando && tasto == 0) {
            tridi.ruota(dx * 2);
            return true;
        }
        return super.mouseDragged(topoX, topoY, tasto, dx, dy);
    }

    @Override
    public boolean mouseClicked(double topoX, double topoY, int tasto) {
        // Le linguette si provano prima di tutto.
        Tab linguetta = linguettaSotto(topoX, topoY);
        if (tasto == 0 && linguetta != null) {
            // A click on the open tab is swallowed without a message. Another tab sends TAB plus
            // its index to the server.
            if (linguetta != menu.tab()) premi(MenuFucina.TAB + linguetta.ordinal());
            return true;
        }
        int x = (int) (topoX - leftPos);
        int y = (int) (topoY - topPos);
        // In riforgia il 3D non si vede: li' il clic va alle caselle del cerchio.
        girando = in3D && menu.tab() != Tab.RIFORGIA && x >= Disposizione.ANTEPRIMA_X
                && x < Disposizione.ANTEPRIMA_X + 96 && y >= Disposizione.ANTEPRIMA_Y && y < Disposizione.ANTEPRIMA_Y + 96;
        // When a rotation starts, the click is consumed, so slots or buttons under the preview do
        // not receive it.
        return girando || super.mouseClicked(topoX, topoY, tasto);
    }

    @Override
    public boolean mouseReleased(double topoX, double topoY, int tasto) {
        // This is cleared on any release, so a later drag outside the preview is not taken as
        // rotation.
        girando = false;
        return super.mouseReleased(topoX, topoY, tasto);
    }

}
