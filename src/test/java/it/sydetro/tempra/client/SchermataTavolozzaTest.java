package it.sydetro.tempra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.sydetro.tempra.progetto.Foglio;
import it.sydetro.tempra.progetto.MenuTavolozza;
import it.sydetro.tempra.progetto.Moto;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.registro.Componenti;
import it.sydetro.tempra.registro.Oggetti;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import ospite.Ospite;

/** La tavolozza si usa dallo schermo: pennello, trascinamento, numeri, gomma, nome, scala, comandi, Esc. */
class SchermataTavolozzaTest {

    /** Il pannello di 300×300 al centro della finestra di 480×360. */
    static final int SX = 90, SY = 30;
    /**
     * Shared by the helpers below, so each test must set it before they are called.
     */
    static Ospite o;
    static MenuTavolozza menu;

    /**
     * Press and release at one spot, with x and y measured from the panel's top-left corner.
     */
    static void clic(double x, double y) {
        o.clic(SX + x, SY + y);
        o.rilascia(SX + x, SY + y);
    }

    /** Il centro della casella (x, y) della griglia, che parte da (10,60) con caselle di 4. */
    static void casella(int x, int y) {
        // Cell (5, 5) is clicked at (32, 82) in the panel, (122, 112) in the window.
        clic(12 + 4 * x, 62 + 4 * y);
    }

    /** Il posto della fila dei numeri (0 è il numero 1). */
    static void numero(int posto) {
        // Eight pixels in from the place's corner, so the click lands inside the button.
        clic(Foglio.numeroX(posto) + 8, Foglio.numeroY(posto) + 8);
    }

    /**
     * Read again after every action, since each change leaves a new design in the menu.
     */
    static Progetto disegno() {
        return menu.disegno();
    }

    @Test
    void laTavolozzaDisegnaColMouseEConLaTastiera() {
        o = Ospite.client("Steve", true);
        ServerPlayer steve = o.delClient();
        // Using the project item in hand is what opens the screen and sets the player's menu.
        o.inMano(steve, InteractionHand.MAIN_HAND, new ItemStack(Oggetti.PROGETTO.get()));
        o.usa(steve, InteractionHand.MAIN_HAND);
        assertInstanceOf(SchermataTavolozza.class, o.gioco().screen);
        // Valid only after the screen has opened; before that the player holds another menu.
        menu = (MenuTavolozza) steve.containerMenu;
        // one darkening layer over the sky in the corner (two would give red 18)
        assertEquals(26, o.gioco().fotografa().getRGB(0, 0) >> 16 & 0xFF, 1);

        casella(5, 5);
        assertEquals(1, disegno().cifra(5, 5));
        // A drag along row 10 paints every cell between the ends, not only the two ends.
        o.clic(SX + 12 + 4 * 5, SY + 62 + 4 * 10);
        o.trascina(SX + 12 + 4 * 20, SY + 62 + 4 * 10);
        o.rilascia(SX + 12 + 4 * 20, SY + 62 + 4 * 10);
        for (int x = 5; x <= 20; x++) assertEquals(1, disegno().cifra(x, 10), "x=" + x);
        numero(5); // "+"
        assertEquals(6, disegno().quanti());
        // Place 2 is number 3, which the next cell then takes.
        numero(2);
        casella(7, 5);
        assertEquals(3, disegno().cifra(7, 5));
        clic(18, 272); // "x"
        // With the eraser chosen, painting writes 0.
        casella(5, 5);
        assertEquals(0, disegno().cifra(5, 5));
        // Back to number 1, so the settings below act on it.
        numero(0);

        clic(40, 45); // the name box
        o.scrivi("Lama");
        assertEquals("Lama", disegno().nome());
        clic(226, 175); // the size box, then ✔
        // End and then four backspaces empty the box before typing.
        o.premiTasto(GLFW.GLFW_KEY_END);
        for (int i = 0; i < 4; i++) o.premiTasto(GLFW.GLFW_KEY_BACKSPACE);
        o.scrivi("abc2.5");
        clic(280, 175);
        // The letters are dropped and only 2.5 is kept.
        assertEquals(2.5, disegno().scala(), 1e-9);
        clic(226, 175); // a size above 4.00 goes as 4.00, held at 3.0, and moves no number
        o.premiTasto(GLFW.GLFW_KEY_END);
        for (int i = 0; i < 4; i++) o.premiTasto(GLFW.GLFW_KEY_BACKSPACE);
        o.scrivi("10.09");
        clic(280, 175);
        assertEquals(3.0, disegno().scala(), 1e-9);
        assertEquals(Moto.FERMO, disegno().moto(1));

        clic(226, 155); // ⇄
        // Mirroring sends column x to 47 - x on the 48-wide grid: 20 becomes 27.
        assertEquals(1, disegno().cifra(47 - 20, 10));
        clic(268, 155); // ↻: (27,10) goes to (37,27)
        assertEquals(1, disegno().cifra(37, 27));
        clic(288, 197); // the three stroke rows of number 1, ▶
        clic(288, 217);
        clic(288, 237);
        // Each ▶ steps one setting of number 1: stroke to 2, motion to the next, blade on.
        assertEquals(2, disegno().spessore(1));
        assertEquals(Moto.FERMO.prossimo(1), disegno().moto(1));
        assertTrue(disegno().lama(1));
        clic(226, 135); // Impugnatura, then a cell
        casella(3, 40);
        assertEquals(3, disegno().presaVeraX());
        assertEquals(40, disegno().presaVeraY());
        // Clearing wipes every cell but keeps the six numbers.
        clic(226, 115); // Pulisci
        assertEquals(0, disegno().quantiPixel());
        assertEquals(6, disegno().quanti());

        clic(150, 25); // Anteprima: a click on the grid turns the view, it paints nothing
        // One frame is drawn in preview before the grid is clicked.
        o.gioco().fotografa();
        casella(5, 5);
        assertEquals(0, disegno().quantiPixel());
        clic(50, 25); // Disegno; Esc while typing closes and gives the sheet back
        clic(40, 45);
        o.premiTasto(GLFW.GLFW_KEY_END);
        o.scrivi("X");
        // Esc closes the whole screen, not just the text box, and the typed name is kept.
        o.premiTasto(GLFW.GLFW_KEY_ESCAPE);
        assertNull(o.gioco().screen);
        assertEquals("LamaX", steve.getMainHandItem().get(Componenti.PROGETTO.get()).nome());
    }
}
