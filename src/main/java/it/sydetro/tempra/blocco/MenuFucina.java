/*
 * Drives the forge block's container menu, which has three tabs: forging a new weapon from a
 * blueprint sheet and materials, reforging a marked weapon in a ring of material slots, and
 * resizing it with a size rune. One 24-slot container backs several overlapping slot sets, and
 * each slot's isActive and mayPlace read the synced tab and the blueprint to decide whether it
 * shows and what it accepts. The client sends numeric button ids. On the server, clickMenuButton
 * decodes them by range, edits a copy of the weapon and writes it back, then broadcasts the
 * change. Four data slots carry the choice counter, the license flag, the scale and the tab to the
 * client.
 */
package it.sydetro.tempra.blocco;

import it.sydetro.tempra.forgia.Categoria;
import it.sydetro.tempra.forgia.Costi;
import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.forgia.Fucina;
import it.sydetro.tempra.mestiere.Materiali;
import it.sydetro.tempra.mestiere.Mestiere;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.progetto.Tavolozza;
import it.sydetro.tempra.registro.Armi;
import it.sydetro.tempra.registro.Componenti;
import it.sydetro.tempra.registro.Menu;
import it.sydetro.tempra.registro.Oggetti;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

// Menu della fucina: forgia, riforgia e ridimensionamento delle armi.
public class MenuFucina extends AbstractContainerMenu {

    /**
     * Button ids for the licensed operations handled by the switch at the end of clickMenuButton;
     * they sit below every range-coded id, so they cannot collide with those.
     */
    public static final int FORGIA = 0;
    public static final int RIFORGIA = 1;
    public static final int RIPRISTINA = 3;
    public static final int TIENI = 4;

    /**
     * Resize ids carry the scale in hundredths: 1150 decodes to (1150 - 1000) / 100 = 1.5, and the
     * accepted range tops out at SCALA + 400, a scale of 4.0.
     */
    public static final int SCALA = 1000;      // 1000 + (scala*100)
    /**
     * The offset of 180 keeps negative angles positive: 2090 decodes to 2090 - 2000 - 180 = -90
     * degrees, so 2000 to 2360 spans -180 to 180.
     */
    public static final int INCLINA = 2000;    // 2000 + gradi + 180
    public static final int MANO = 3000;       // 3000 + direzione (0 sinistra, 1 destra, 2 su, 3 giù)
    /**
     * Each hand button moves the grip by this much along a single axis.
     */
    private static final double PASSO_MANO = 0.0625; // un sedicesimo
    public static final int LUCE = 4000;       // 4000 + 0 scurisci, 4001 schiarisci
    /**
     * Tab buttons sit past every other id, so no tilt is taken for a tab.
     */
    public static final int TAB = 5000;   // 5000 + indice del tab: forgia, riforgia, ridimensiona
    /**
     * These step a raw counter that is never clamped; scelta() wraps it with floorMod when it is
     * read.
     */
    public static final int AVANTI = 5;          // scelta +1
    public static final int INDIETRO = 6;        // scelta -1

    /**
     * Container indices: the weapon, sheet and two rune slots come first, then a block of 20
     * material slots from index 4, giving 24 in total.
     */
    private static final int ARMA = 0;
    private static final int PROGETTO = 1;
    private static final int RUNA = 2;
    private static final int RUNA_TAGLIA = 3;
    private static final int PRIMO_MATERIALE = 4;
    public static final int QUANTI_MATERIALI = 20;
    public static final int PRIMA_CASELLA_MATERIALE = PRIMO_MATERIALE;
    private static final int CASELLE = PRIMO_MATERIALE + QUANTI_MATERIALI;

    /**
     * Every slot variant maps into this container, so the row slot and each ring slot with the
     * same posto show the same stack.
     */
    private final Container roba = new SimpleContainer(CASELLE);
    /**
     * Holds ContainerLevelAccess.NULL when built by the two-argument constructor, and then removed
     * hands nothing back.
     */
    private final ContainerLevelAccess dove;
    /**
     * The counter behind the category choice; only its value modulo the number of categories
     * matters.
     */
    private final DataSlot scelta = DataSlot.standalone();
    /**
     * 1 if the player is licensed, else 0. It is refreshed on construction and on every server
     * click.
     */
    private final DataSlot patente = DataSlot.standalone();
    /**
     * The scale in hundredths, set to the default at construction and updated by each resize.
     */
    private final DataSlot scala = DataSlot.standalone();
    /**
     * The raw tab index, wrapped into a Tab by Tab.da.
     */
    private final DataSlot tab = DataSlot.standalone();

    private final Player chi;

    /**
     * Without a level access, the container contents are not returned to the player on close.
     */
    public MenuFucina(int numero, Inventory inventario) {
        this(numero, inventario, ContainerLevelAccess.NULL);
    }

    public MenuFucina(int numero, Inventory inventario, ContainerLevelAccess dove) {
        super(Menu.FUCINA.get(), numero);
        this.dove = dove;
        this.chi = inventario.player;

        // The synced values are matched by registration order, so this order has to be the same on
        // both sides.
        addDataSlot(scelta);
        addDataSlot(patente);
        addDataSlot(scala);
        addDataSlot(tab);
        // A default scale of 1.0 would be stored as 100.
        scala.set((int) Math.round(Forgiatura.PREDEFINITA * 100));
        patente.set(Mestiere.abilitato(chi) ? 1 : 0);

        // l'arma: fuori dal cerchio in forgia e taglia, nel cerchio in riforgia
        addSlot(new CasellaArma(Disposizione.COLONNA_X, Disposizione.ARMA_Y, false));
        // The ring variant of the weapon slot sits at fixed coordinates but uses the same ARMA
        // index as the column slot.
        addSlot(new CasellaArma(88, 124, true));
        // il foglio del progetto, solo in forgia
        addSlot(new Slot(roba, PROGETTO, Disposizione.COLONNA_X, Disposizione.PROGETTO_Y) {
            @Override
            public boolean mayPlace(ItemStack pila) {
                return pila.is(Oggetti.PROGETTO.get());
            }

            @Override
            public boolean isActive() {
                return tab() == Tab.FORGIA;
            }
        });
        // Accepts only a size rune and shows only in the resize tab.
        addSlot(new Slot(roba, RUNA_TAGLIA, Disposizione.COLONNA_X, Disposizione.RUNA_Y) {
            @Override
            public boolean mayPlace(ItemStack pila) {
                return pila.is(Oggetti.RUNA_TAGLIA.get());
            }

            @Override
            public boolean isActive() {
                return tab() == Tab.TAGLIA;
            }
        });
        // Shares the column position with the size-rune slot, but it only shows in the reforge
        // tab, so at most one of the two is visible.
        addSlot(new Slot(roba, RUNA, Disposizione.COLONNA_X, Disposizione.RUNA_Y) {
            @Override
            public boolean mayPlace(ItemStack pila) {
                return pila.is(Oggetti.RUNA.get());
            }

            @Override
            public boolean isActive() {
                return tab() == Tab.RIFORGIA;
            }
        });

        // le caselle in fila per la forgia, poi un cerchio per ogni numero di caselle della riforgia
        for (int posto = 0; posto < QUANTI_MATERIALI; posto++) {
            addSlot(new CasellaMateriale(roba, posto, Disposizione.rigaX(posto), Disposizione.rigaY(posto), false, 0));
        }
        // For each ring size from 1 to 20 a full ring is added, 210 slots in all, and each one
        // maps posto onto the same index as the row slot.
        for (int quante = 1; quante <= QUANTI_MATERIALI; quante++) {
            for (int posto = 0; posto < quante; posto++) {
                addSlot(new CasellaMateriale(roba, posto, Disposizione.cerchioX(posto, quante),
                        Disposizione.cerchioY(posto, quante), true, quante));
            }
        }

        // l'inventario del giocatore
        for (int riga = 0; riga < 3; riga++) {
            for (int colonna = 0; colonna < 9; colonna++) {
                addSlot(new Slot(inventario, colonna + riga * 9 + 9, Disposizione.INVENTARIO_X + colonna * 18,
                        Disposizione.INVENTARIO_Y + riga * 18));
            }
        }
        for (int colonna = 0; colonna < 9; colonna++) {
            addSlot(new Slot(inventario, colonna, Disposizione.INVENTARIO_X + colonna * 18, Disposizione.BARRA_Y));
        }
    }

    /**
     * Weapon slot; two instances share ARMA, one laid out in the column and one in the reforge
     * ring.
     */
    private class CasellaArma extends Slot {
        private final boolean nelCerchio;

        CasellaArma(int x, int y, boolean nelCerchio) {
            super(roba, ARMA, x, y);
            this.nelCerchio = nelCerchio;
        }

        @Override
        public boolean mayPlace(ItemStack pila) {
            // in forgia l'arma nasce dalla fucina: non la si posa
            if (!nelCerchio && tab() == Tab.FORGIA) return false;
            // solo le armi della mod
            return Armi.nostro(pila.getItem());
        }

        @Override
        public boolean isActive() {
            // quella nel cerchio serve solo in riforgia, l'altra nelle altre schede
            return nelCerchio == (tab() == Tab.RIFORGIA);
        }
    }

    /**
     * Lets outside code recognise material slots, since their class is private.
     */
    public boolean eMateriale(Slot casella) { return casella instanceof CasellaMateriale; }

    /**
     * posto is the material index; corona is the size of the ring it belongs to, or 0 for the
     * forge row.
     */
    private class CasellaMateriale extends Slot {
        private final int posto;
        private final boolean nelCerchio;
        private final int corona;

        CasellaMateriale(Container roba, int posto, int x, int y, boolean nelCerchio, int corona) {
            super(roba, PRIMO_MATERIALE + posto, x, y);
            this.posto = posto;
            this.nelCerchio = nelCerchio;
            this.corona = corona;
        }

        @Override
        public boolean isActive() {
            // in forgia restano solo le caselle che servono; in riforgia si
            // mostra solo il cerchio con quel numero di caselle
            if (nelCerchio) return tab() == Tab.RIFORGIA && corona == quanteCaselle() && posto < corona;
            return tab() == Tab.FORGIA && posto < quanteCaselle();
        }

        @Override
        public boolean mayPlace(ItemStack pila) {
            // le caselle oltre quelle richieste restano chiuse
            if (posto >= quanteCaselle()) return false;
            // The check above applies the live slot count to both variants before the ring adds
            // its stricter rule.
            if (nelCerchio) {
                // nel cerchio va solo il materiale che il progetto chiede in quel posto
                ItemStack voluto = materialeRichiesto(posto);
                return !voluto.isEmpty() && pila.is(voluto.getItem());
            }
            // in fila va qualunque materiale noto alla Tavolozza
            return Tavolozza.conosciuto(pila);
        }
    }

    /**
     * The weapon stack lives directly in the container, so the checks below read it fresh on each
     * call.
     */
    public ItemStack arma() { return roba.getItem(ARMA); }
    public boolean haLicenza() { return patente.get() != 0; }

    /**
     * Null when the sheet slot is empty or the stack has no blueprint component.
     */
    public Progetto progetto() { return roba.getItem(PROGETTO).get(Componenti.PROGETTO.get()); }
    public boolean haRunaTaglia() { return roba.getItem(RUNA_TAGLIA).is(Oggetti.RUNA_TAGLIA.get()); }
    public boolean haRuna() { return roba.getItem(RUNA).is(Oggetti.RUNA.get()); }
    /**
     * Maps the unbounded counter onto the categories; with four categories, for example, a counter
     * of -1 gives index 3.
     */
    public Categoria scelta() {
        Categoria[] tutte = Categoria.values();
        int i = Math.floorMod(scelta.get(), tutte.length);
        return tutte[i];
    }
    // il marchio di forgiatura dell'arma; null se manca
    public Forgiatura marchio() { return arma().get(Componenti.FORGIATURA.get()); }

    /**
     * Any index outside 0 to 19 yields an empty stack instead of reading past the material block.
     */
    public ItemStack materiale(int numero) {
        return numero >= 0 && numero < QUANTI_MATERIALI ? roba.getItem(PRIMA_CASELLA_MATERIALE + numero) : ItemStack.EMPTY;
    }
    // quanti materiali chiede il progetto nella casella o, in mancanza, quello sull'arma forgiata
    public int servono() {
        Progetto disegno = progetto();
        if (disegno == null) {
            Forgiatura marchio = marchio();
            // The blueprint stored on the weapon is used only when the weapon also carries a
            // forging mark.
            disegno = marchio == null ? null : arma().get(Componenti.PROGETTO.get());
        }
        return disegno == null ? 0 : disegno.quantiMateriali();
    }

    public Tab tab() { return Tab.da(tab.get()); }
    /**
     * The value comes from the weapon's mark first, then the sheet's blueprint, then the default;
     * the scala data slot is not read here.
     */
    public double scala() {
        // predomina il marchio sull'arma, se c'è
        Forgiatura marchio = marchio();
        if (marchio != null) return marchio.scala();
        Progetto disegno = progetto();
        return disegno == null ? Forgiatura.PREDEFINITA : disegno.scala();
    }
    /**
     * A weapon without a mark reports no tilt.
     */
    public double inclinazione() {
        Forgiatura marchio = arma().get(Componenti.FORGIATURA.get());
        return marchio == null ? 0 : marchio.inclinazione();
    }
    /**
     * A weapon without a mark reports a glow of 1.0.
     */
    public double bagliore() {
        Forgiatura marchio = arma().get(Componenti.FORGIATURA.get());
        return marchio == null ? 1.0 : marchio.bagliore();
    }
    /**
     * Looks up which material index the reforge assigned to ring slot posto, then turns that
     * registry name into a one-item stack. The result is empty when the weapon has no blueprint,
     * posto is past the choices, the index is past the material list, or the name fails to parse.
     */
    public ItemStack materialeRichiesto(int posto) {
        Progetto disegno = arma().get(Componenti.PROGETTO.get());
        // il materiale scelto per questo posto del cerchio
        int[] scelte = scelteRiforgia();
        if (disegno == null || posto >= scelte.length) return ItemStack.EMPTY;
        int quale = scelte[posto];
        if (quale >= disegno.materiali().size()) return ItemStack.EMPTY;
        try {
            var oggetto = BuiltInRegistries.ITEM.get(ResourceLocation.parse(disegno.materiali().get(quale)));
            return oggetto == null ? ItemStack.EMPTY : new ItemStack(oggetto);
        } catch (Exception storto) {
            return ItemStack.EMPTY;
        }
    }
    // quanti pezzi vuole la casella `posto`; in riforgia un oggetto non
    // impilabile ne vuole uno solo. 0 se la casella non chiede nulla.
    public int quantoRichiesto(int posto) {
        if (tab() == Tab.RIFORGIA) {
            Progetto disegno = arma().get(Componenti.PROGETTO.get());
            int[] scelte = scelteRiforgia();
            if (disegno == null || posto >= scelte.length) return 0;
            // in riforgia si pagano tre quarti del costo
            int[] pieno = Costi.perOperazione(disegno, 0.75);
            int quale = scelte[posto];
            // An index past the end of the cost array costs nothing.
            int quanto = quale < pieno.length ? pieno[quale] : 0;
            ItemStack dentro = roba.getItem(PRIMA_CASELLA_MATERIALE + posto);
            // If the slot already holds a non-stackable item, the demand drops to 1 whatever the
            // computed cost; an empty slot keeps the full amount.
            return !dentro.isEmpty() && dentro.getMaxStackSize() <= 1 ? 1 : quanto;
        }
        // In forge and resize the full cost applies at rate 1.0, one entry per blueprint material.
        int[] costo = costo(1.0);
        return posto < costo.length ? costo[posto] : 0;
    }

    // le scelte della riforgia, dal progetto sull'arma; vuoto se l'arma non ne ha
    public int[] scelteRiforgia() {
        Progetto disegno = arma().get(Componenti.PROGETTO.get());
        if (disegno == null) return new int[0];
        // peso del materiale, 0 se il nome non è valido
        return Costi.scelteRiforgia(disegno, nome -> {
            try {
                var oggetto = BuiltInRegistries.ITEM.get(ResourceLocation.parse(nome));
                return oggetto == null ? 0 : Materiali.peso(oggetto);
            } catch (Exception storto) {
                return 0;
            }
        });
    }

    /**
     * In reforge the slot count follows the weapon's blueprint; in the other tabs it follows the
     * forge rule.
     */
    public int quanteCaselle() {
        if (tab() == Tab.RIFORGIA) return scelteRiforgia().length;
        return quanteCaselleForgia();
    }

    // almeno cinque caselle, di più se il progetto ne chiede di più
    private int quanteCaselleForgia() {
        int servono = servono();
        // A three-material blueprint still shows five slots, while an eight-material one shows
        // eight.
        return servono <= 0 ? 5 : Math.max(5, servono);
    }

    // quante delle caselle richieste sono già occupate
    public int materialiMessi() {
        int quante = 0;
        // Only the first servono() slots are counted, so materials in the extra visible slots are
        // ignored.
        for (int i = 0; i < servono(); i++) {
            if (!roba.getItem(PRIMA_CASELLA_MATERIALE + i).isEmpty()) quante++;
        }
        return quante;
    }

    // vero se ogni casella richiesta contiene abbastanza materiale; non consuma nulla
    public boolean materialiPronti() {
        // With no blueprint on the sheet or on the weapon, nothing can be ready.
        if (servono() <= 0) return false;
        int caselle = quanteCaselle();
        // A slot whose requirement is 0 is skipped even when it is empty.
        for (int i = 0; i < caselle; i++) {
            int quanto = quantoRichiesto(i);
            if (quanto > 0) {
                ItemStack dentro = roba.getItem(PRIMA_CASELLA_MATERIALE + i);
                if (dentro.isEmpty() || dentro.getCount() < quanto) return false;
            }
        }
        return true;
    }

    @Override
    public boolean stillValid(Player chi) {
        // The menu never closes itself because of distance or the block changing.
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player chi, int indice) {
        // Shift-clicking moves nothing into or out of the menu.
        return ItemStack.EMPTY;
    }

    @Override
    public void removed(Player chi) {
        super.removed(chi);
        // Runs only with a real level access, and hands the whole shared container back to the
        // player.
        dove.execute((livello, posizione) -> clearContainer(chi, roba));
    }

    @Override
    public boolean clickMenuButton(Player chi, int pulsante) {
        // On the client the click is refused; the server applies it and the data slots and
        // container sync the result back.
        if (chi.level().isClientSide) return false;
        // la licenza si rilegge a ogni clic
        patente.set(Mestiere.abilitato(chi) ? 1 : 0);
        // Any id from TAB to TAB + 9 is accepted; the raw index is stored and wrapped by Tab.da
        // when it is read.
        if (pulsante >= TAB && pulsante < TAB + 10) {
            // cambiando scheda si restituisce tutto al giocatore
            if (pulsante - TAB != tab.get()) svuota(chi);
            tab.set(pulsante - TAB);
            broadcastChanges();
            return true;
        }

        // The mark and the rune are checked before the rune is consumed, so a refused resize costs
        // nothing.
        if (pulsante >= SCALA && pulsante <= SCALA + 400) {
            double voluta = Forgiatura.taglia((pulsante - SCALA) / 100.0);
            Forgiatura marchio = marchio();
            if (marchio == null) return false;
            if (!haRunaTaglia()) return false;
            roba.getItem(RUNA_TAGLIA).shrink(1);
            scala.set((int) Math.round(voluta * 100));
            // ridimensionare consuma una runa e cambia solo il marchio
            ItemStack arma = arma().copy();
            arma.set(Componenti.FORGIATURA.get(), marchio.conScala(voluta));
            roba.setItem(ARMA, arma);
            broadcastChanges();
            return true;
        }

        // Tilt, light and grip edits need neither a license nor a rune, only a weapon that carries
        // a mark.
        if (pulsante >= INCLINA && pulsante <= INCLINA + 360) {
            Forgiatura marchio = arma().get(Componenti.FORGIATURA.get());
            if (marchio == null) return false;
            ItemStack arma = arma().copy();
            arma.set(Componenti.FORGIATURA.get(), marchio.conInclinazione(pulsante - INCLINA - 180));
            roba.setItem(ARMA, arma);
            broadcastChanges();
            return true;
        }
        if (pulsante == LUCE || pulsante == LUCE + 1) {
            Forgiatura marchio = arma().get(Componenti.FORGIATURA.get());
            if (marchio == null) return false;
            // LUCE darkens and LUCE + 1 brightens, each by one Forgiatura.LUCE_PASSO step.
            double verso = pulsante == LUCE ? -Forgiatura.LUCE_PASSO : Forgiatura.LUCE_PASSO;
            ItemStack arma = arma().copy();
            arma.set(Componenti.FORGIATURA.get(), marchio.conBagliore(marchio.bagliore() + verso));
            roba.setItem(ARMA, arma);
            broadcastChanges();
            return true;
        }
        if (pulsante >= MANO && pulsante <= MANO + 3) {
            Forgiatura marchio = arma().get(Componenti.FORGIATURA.get());
            if (marchio == null) return false;
            // Direction 0 moves the grip left and 1 moves it right along x; 2 moves it up and 3
            // moves it down along y.
            int verso = pulsante - MANO;
            // sposta la presa di un passo nella direzione scelta
            double dx = verso == 0 ? -PASSO_MANO : verso == 1 ? PASSO_MANO : 0;
            double dy = verso == 2 ? PASSO_MANO : verso == 3 ? -PASSO_MANO : 0;
            ItemStack arma = arma().copy();
            arma.set(Componenti.FORGIATURA.get(), marchio.conMano(marchio.manoX() + dx, marchio.manoY() + dy));
            roba.setItem(ARMA, arma);
            broadcastChanges();
            return true;
        }

        if (pulsante == AVANTI || pulsante == INDIETRO) {
            // The counter is not wrapped here; scelta() handles values below zero and past the
            // end.
            scelta.set(scelta.get() + (pulsante == AVANTI ? 1 : -1));
            broadcastChanges();
            return true;
        }

        // le operazioni di forgia richiedono la licenza
        if (!haLicenza()) return false;
        switch (pulsante) {
            case FORGIA: return forgia(chi);
            case RIFORGIA: return riforgia(chi, haRuna());
            case RIPRISTINA: return ripristina();
            case TIENI: return tieni();
            default: return false;
        }
    }

    /**
     * Requires an empty weapon slot, a drawn blueprint on the sheet, and materials that cover the
     * cost. The experience and the material names are read before paga shrinks the stacks, because
     * after that a fully used stack is empty and its item and count are lost.
     */
    private boolean forgia(Player chi) {
        Progetto disegno = progetto();
        if (!arma().isEmpty() || !materialiPronti() || disegno == null || !disegno.disegnato()) return false;

        // The weapon type comes from the blueprint's category, not from the scelta counter.
        Categoria categoria = categoriaDi(disegno);
        Item pezzo = Armi.di(categoria);
        if (pezzo == null) return false;
        // esperienza in base ai materiali pagati
        int[] costo = costo(1.0);
        int punti = Materiali.esperienza(dovuti(costo));
        // i materiali usati vengono scritti nel progetto dell'arma
        List<String> scelti = nomiMateriali(disegno.quantiMateriali());
        if (!paga(costo)) return false;
        // il tetto dipende dal livello del giocatore
        double tetto = Mestiere.livello(chi).tetto();
        ItemStack battuta = Fucina.forgia(categoria, new ItemStack(pezzo), tetto, disegno.scala(), chi.getRandom());
        // The material names written here are what scelteRiforgia and materialeRichiesto later
        // read back from the weapon.
        battuta.set(Componenti.PROGETTO.get(), disegno.conMateriali(scelti));
        Mestiere.aggiungi(chi, punti);
        // il nome del foglio, o altrimenti quello del progetto, passa all'arma
        Component battesimo = roba.getItem(PROGETTO).get(DataComponents.CUSTOM_NAME);
        if (battesimo == null && !disegno.nome().isEmpty()) battesimo = Component.literal(disegno.nome());
        if (battesimo != null) battuta.set(DataComponents.CUSTOM_NAME, battesimo);
        roba.setItem(ARMA, battuta);
        // il foglio viene consumato
        roba.setItem(PROGETTO, ItemStack.EMPTY);
        broadcastChanges();
        return true;
    }

    /**
     * Falls back to SPADA when the stored category name matches no enum constant.
     */
    private Categoria categoriaDi(Progetto disegno) {
        try {
            return Categoria.valueOf(disegno.categoria());
        } catch (IllegalArgumentException sconosciuta) {
            return Categoria.SPADA;
        }
    }

    /**
     * Each ring slot's cost comes from quantoRichiesto, which already applies the three-quarter
     * rate and the single-item rule. The rune is consumed only after payment succeeds.
     */
    private boolean riforgia(Player chi, boolean conRuna) {
        Progetto disegno = arma().get(Componenti.PROGETTO.get());
        if (marchio() == null || disegno == null) return false;
        int[] scelte = scelteRiforgia(); // scelte[posto] = indice del materiale scelto
        int[] costo = new int[scelte.length];
        for (int i = 0; i < scelte.length; i++) costo[i] = quantoRichiesto(i);
        int punti = Materiali.esperienza(dovuti(costo));
        if (!paga(costo)) return false;
        Mestiere.aggiungi(chi, punti);
        // The scale passed on is the weapon's own, so a resize done earlier survives the reforge.
        roba.setItem(ARMA, Fucina.riforgia(arma(), chi.getRandom(), conRuna, scala(), Mestiere.livello(chi).tetto()));
        if (conRuna) roba.getItem(RUNA).shrink(1);
        broadcastChanges();
        return true;
    }

    /**
     * Needs a mark that allows restoring; Fucina.ripristina builds the replacement weapon.
     */
    private boolean ripristina() {
        Forgiatura marchio = marchio();
        if (marchio == null || !marchio.puoRipristinare()) return false;
        roba.setItem(ARMA, Fucina.ripristina(arma()));
        broadcastChanges();
        return true;
    }

    // tiene la forgiatura attuale e scarta le precedenti
    private boolean tieni() {
        Forgiatura marchio = marchio();
        if (marchio == null || !marchio.puoRipristinare()) return false;
        ItemStack arma = arma().copy();
        // Keeps the current mark but replaces its list of earlier forgings with an empty one.
        arma.set(Componenti.FORGIATURA.get(), marchio.conPrecedenti(List.of()));
        roba.setItem(ARMA, arma);
        broadcastChanges();
        return true;
    }

    /**
     * Names are gathered in slot order, so entry i in the blueprint matches material slot i.
     */
    private List<String> nomiMateriali(int quanti) {
        List<String> fuori = new ArrayList<>();
        for (int i = 0; i < quanti; i++) {
            fuori.add(BuiltInRegistries.ITEM.getKey(roba.getItem(PRIMA_CASELLA_MATERIALE + i).getItem()).toString());
        }
        return fuori;
    }

    /** Il progetto nella casella con i materiali messi scritti sopra;
     *  senza materiali se ne manca anche uno. */
    public Progetto progettoConMateriali() {
        Progetto disegno = progetto();
        if (disegno == null) return null;
        List<String> scelti = new ArrayList<>();
        for (int i = 0; i < disegno.quantiMateriali(); i++) {
            ItemStack pila = roba.getItem(PRIMA_CASELLA_MATERIALE + i);
            if (pila.isEmpty()) return disegno; // manca almeno un materiale
            scelti.add(BuiltInRegistries.ITEM.getKey(pila.getItem()).toString());
        }
        return disegno.conMateriali(scelti);
    }

    /**
     * Copies each non-empty slot with its count set to the cost, for the experience calculation.
     * Empty slots are dropped, so list positions need not match slot indices.
     */
    private List<ItemStack> dovuti(int[] costo) {
        List<ItemStack> fuori = new ArrayList<>();
        for (int i = 0; i < costo.length; i++) {
            ItemStack pila = roba.getItem(PRIMA_CASELLA_MATERIALE + i);
            if (!pila.isEmpty()) {
                ItemStack quanto = pila.copy();
                quanto.setCount(costo[i]);
                fuori.add(quanto);
            }
        }
        return fuori;
    }

    /**
     * Returns copies of every non-empty material slot in index order.
     */
    private List<ItemStack> materiali() {
        List<ItemStack> dentro = new ArrayList<>();
        for (int i = 0; i < QUANTI_MATERIALI; i++) {
            ItemStack pila = roba.getItem(PRIMA_CASELLA_MATERIALE + i);
            if (!pila.isEmpty()) dentro.add(pila.copy());
        }
        return dentro;
    }

    /**
     * Hands back every slot of the shared container, including weapon, sheet, runes and materials,
     * and clears it.
     */
    private void svuota(Player chi) {
        for (int i = 0; i < CASELLE; i++) {
            ItemStack pila = roba.getItem(i);
            if (!pila.isEmpty()) {
                chi.getInventory().placeItemBackInInventory(pila);
                roba.setItem(i, ItemStack.EMPTY);
            }
        }
    }

    /**
     * Checks every slot in a first pass and only then shrinks, so a shortfall leaves all stacks
     * untouched: costs of 2 and 1 against stacks of 3 and 0 fail without taking the 2.
     */
    private boolean paga(int[] costo) {
        for (int i = 0; i < costo.length; i++) {
            ItemStack pila = roba.getItem(PRIMA_CASELLA_MATERIALE + i);
            if (pila.isEmpty() || pila.getCount() < costo[i]) return false;
        }
        for (int i = 0; i < costo.length; i++) roba.getItem(PRIMA_CASELLA_MATERIALE + i).shrink(costo[i]);
        return true;
    }

    /** Costo per ciascuna casella: dal progetto nella casella se c'è, altrimenti da quello sull'arma. */
    public int[] costo(double quota) {
        Progetto disegno = progetto();
        // The weapon's blueprint is used when there is no sheet, as happens in reforge and resize.
        if (disegno == null) disegno = arma().get(Componenti.PROGETTO.get());
        if (disegno == null) return new int[0];
        int[] costo = Costi.perOperazione(disegno, quota);
        List<ItemStack> dentro = new ArrayList<>();
        for (int i = 0; i < costo.length; i++) dentro.add(roba.getItem(PRIMA_CASELLA_MATERIALE + i));
        // The base cost is passed on together with the current slot stacks, which
        // Costi.correttoPer uses to adjust the result.
        return Costi.correttoPer(costo, dentro);
    }

    /** true se ogni casella ha almeno costo[i] e il costo non è vuoto. */
    public boolean bastano(int[] costo) {
        for (int i = 0; i < costo.length; i++) {
            ItemStack pila = roba.getItem(PRIMA_CASELLA_MATERIALE + i);
            if (pila.isEmpty() || pila.getCount() < costo[i]) return false;
        }
        // An empty cost array counts as not enough, so having no blueprint never passes.
        return costo.length > 0;
    }
}
