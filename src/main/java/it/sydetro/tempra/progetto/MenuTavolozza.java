package it.sydetro.tempra.progetto;

import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.registro.Componenti;
import it.sydetro.tempra.registro.Menu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MenuTavolozza extends AbstractContainerMenu {

    /** Quante cifre ha ogni casella nei pulsanti della griglia. */
    public static final int CIFRE = 32;

    public static final int CATEGORIA_AVANTI = 4000;
    public static final int CATEGORIA_INDIETRO = 4001;
    public static final int PULISCI = 4002;
    public static final int AGGIUNGI = 4003;
    public static final int PRESA = 5000;
    /** La scala: il pulsante porta cento volte il valore. */
    public static final int SCALA = 8000;
    public static final int SPECCHIA = 4004;
    public static final int RUOTA = 4005;
    /** Un moto per riga: 21 righe per 8 posti. */
    public static final int MOTO = 9000;
    public static final int SPESSORE = 9500;
    public static final int LAMA = 10000;
    /** Le caselle da colorare, dopo tutti i comandi: DIPINGI + casella per CIFRE piu' la cifra. */
    public static final int DIPINGI = 20000;

    private final Player mastro;
    private final InteractionHand mano;
    private final SimpleContainer deposito = new SimpleContainer(1);

    public MenuTavolozza(int numero, Inventory inventario) {
        this(numero, inventario, InteractionHand.MAIN_HAND);
    }

    public MenuTavolozza(int numero, Inventory inventario, InteractionHand mano) {
        super(Menu.TAVOLOZZA.get(), numero);
        this.mastro = inventario.player;
        this.mano = mano;

        /* Si apre fin dal click sull'oggetto, quindi c'e' gia' quel foglio in quella mano. */
        this.addSlot(new Slot(deposito, 0, Foglio.CASELLA_X, Foglio.CASELLA_Y) {
            @Override
            public boolean mayPlace(ItemStack pila) {
                return false;
            }
        });
        // The sheet moves from the hand into the menu, and removed() puts it back.
        deposito.setItem(0, mastro.getItemInHand(mano).copy());
        mastro.setItemInHand(mano, ItemStack.EMPTY);
    }

    public ItemStack foglio() {
        return deposito.getItem(0);
    }

    @Override
    public void removed(Player chi) {
        super.removed(chi);
        // Returned to the same hand if it is empty, otherwise to the inventory, otherwise dropped,
        // so the sheet is never lost.
        ItemStack foglio = deposito.removeItemNoUpdate(0);
        if (foglio.isEmpty()) return;
        if (chi.getItemInHand(mano).isEmpty()) {
            chi.setItemInHand(mano, foglio);
        } else if (!chi.getInventory().add(foglio)) {
            chi.drop(foglio, false);
        }
    }

    /** Il disegno del foglio, oppure uno fresco se il foglio non ne ha. */
    public Progetto disegno() {
        ItemStack foglio = this.foglio();
        Progetto disegno = foglio.get(Componenti.PROGETTO.get());
        if (disegno == null) {
            // A sheet with no drawing is treated as a fresh sword drawing signed by the current
            // user.
            return Progetto.vuoto(Categoria.SPADA.name(), firma());
        }
        return disegno;
    }

    /** Con quale nome firma chi disegna: serve a tenere il suo. */
    private String firma() {
        return this.mastro.getGameProfile().getName();
    }

    /** Questo foglio e' il tuo, e quindi e' ancora tuo mettervi mano. */
    public boolean tuo() {
        return this.disegno().tuo(this.firma());
    }

    /**
     * Carica nel foglio pixel o icona gia' pronti, allargando i colori se ne servono di piu'.
     */
    public void importa(String pixel, boolean icona, int quanti) {
        if (this.foglio().isEmpty()) return;
        Progetto disegno = this.disegno();
        if (!disegno.tuo(this.firma())) return;
        // The colour count only grows on import, never shrinks.
        Progetto con = disegno.conQuanti(Math.max(disegno.quanti(), quanti));
        this.salva(icona ? con.conIcona(pixel) : con.conPixel(pixel));
    }

    /** Da' un nome al disegno. */
    public void rinomina(String nome) {
        if (this.foglio().isEmpty()) return;
        Progetto disegno = this.disegno();
        if (!disegno.tuo(this.firma())) return;
        this.salva(disegno.conNome(nome));
    }

    private void salva(Progetto disegno) {
        this.foglio().set(Componenti.PROGETTO.get(), disegno);
        this.broadcastChanges();
    }

    @Override
    public boolean clickMenuButton(Player chi, int pulsante) {
        // Changes happen only on the server; the client's returned false does not change anything.
        if (chi.level().isClientSide) return false;
        if (this.foglio().isEmpty()) return false;

        Progetto disegno = this.disegno();

        /* Quel foglio e' di un altro: lo si puo' ancora portare a un fabbro, ma non lo si tocca. */
        if (!disegno.tuo(this.firma())) {
            chi.displayClientMessage(Component.literal(
                    "Questo progetto l'ha disegnato " + disegno.autore()
                            + ": puoi portarlo a un fabbro, non correggerlo."), true);
            return false;
        }

        /* Cambia categoria, avanti o indietro in giro. */
        if (pulsante == CATEGORIA_AVANTI || pulsante == CATEGORIA_INDIETRO) {
            Categoria[] tutte = Categoria.values();
            int i = 0;
            // An unknown category name falls back to index 0.
            for (int k = 0; k < tutte.length; k++) if (tutte[k].name().equals(disegno.categoria())) i = k;
            // floorMod wraps in both directions: going back from 0 lands on the last category.
            i = Math.floorMod(i + (pulsante == CATEGORIA_AVANTI ? 1 : -1), tutte.length);
            this.salva(disegno.conCategoria(tutte[i].name()));
            return true;
        }

        /* Moto di una riga: otto posti per riga. */
        if (pulsante >= MOTO && pulsante < MOTO + 21 * 8) {
            int dentro = pulsante - MOTO;
            this.salva(disegno.conMoto(dentro / 8,
                    Moto.values()[(dentro % 8) % Moto.values().length]));
            return true;
        }

        /* Spessore di una riga: sedici valori per riga. */
        if (pulsante >= SPESSORE && pulsante < SPESSORE + 21 * 16) {
            int dentro = pulsante - SPESSORE;
            this.salva(disegno.conSpessore(dentro / 16, dentro % 16));
            return true;
        }

        /* Lama si' o no, colore per colore. */
        if (pulsante >= LAMA && pulsante < LAMA + 21 * 2) {
            int dentro = pulsante - LAMA;
            this.salva(disegno.conLama(dentro / 2, dentro % 2 == 1));
            return true;
        }

        /* Scala da 0 a 4, a passi di un centesimo. */
        if (pulsante >= SCALA && pulsante <= SCALA + 400) {
            this.salva(disegno.conScala((pulsante - SCALA) / 100.0));
            return true;
        }

        /* Punto della presa, una casella della griglia. */
        if (pulsante >= PRESA && pulsante < PRESA + Progetto.CASELLE) {
            int indice = pulsante - PRESA;
            this.salva(disegno.conPresa(indice % Progetto.LATO, indice / Progetto.LATO));
            return true;
        }

        if (pulsante == RUOTA) {
            this.salva(disegno.ruotato());
            return true;
        }

        if (pulsante == SPECCHIA) {
            this.salva(disegno.specchiato());
            return true;
        }

        /* Aggiunge un colore. */
        if (pulsante == AGGIUNGI) {
            this.salva(disegno.conUnNumeroInPiu());
            return true;
        }

        /* Riparte dal foglio vuoto, tenendo categoria e numero di colori. */
        if (pulsante == PULISCI) {
            this.salva(Progetto.vuoto(disegno.categoria(), this.firma()).conQuanti(disegno.quanti()));
            return true;
        }

        /* Colora una casella: il pulsante e' DIPINGI + casella per CIFRE piu' la cifra. */
        if (pulsante >= DIPINGI && pulsante < DIPINGI + Progetto.CASELLE * CIFRE) {
            int indice = (pulsante - DIPINGI) / CIFRE;
            int cifra = (pulsante - DIPINGI) % CIFRE;
            // Zero erases a cell; digits above the colour count are refused.
            if (cifra > disegno.quanti()) return false;
            this.salva(disegno.con(indice % Progetto.LATO, indice / Progetto.LATO, cifra));
            return true;
        }

        return false;
    }

    @Override
    public boolean stillValid(Player chi) {
        // The menu closes once the sheet has been removed.
        return !this.foglio().isEmpty();
    }

    @Override
    public ItemStack quickMoveStack(Player chi, int indice) {
        // Shift-click moves nothing.
        return ItemStack.EMPTY;
    }
}
