/*
 * Opens the palette menu on a client host by using a blueprint sheet, then imports pictures
 * through its image button. Before each click the dialog's answer is written to the path in
 * TEMPRA_ZENITY, or that file is deleted for a cancel. A picture with one clear shape becomes the
 * design at half size, with one material number per colour. A cancel, or a blank, full, two-shape
 * or unreadable file, leaves the design as it was. Each refusal sends exactly one chat message and
 * the cancel sends none.
 */
package it.sydetro.tempra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import it.sydetro.tempra.progetto.MenuTavolozza;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.registro.Componenti;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import ospite.Ospite;

/**
 * The palette's "Immagine" button: tinyfd's file dialog (answered by the stand-in zenity that Surefire puts on the
 * PATH, see mod/pom.xml) picks a picture, which becomes the design or is refused with a message to the player.
 */
class ImportaTest {

    /**
     * Fill colours png uses when none is given: ROSSO for the first rectangle, BLU_SCURO for the
     * others.
     */
    private static final Color ROSSO = new Color(220, 30, 30);
    private static final Color BLU_SCURO = new Color(20, 30, 110);

    /**
     * Shared by every test: the palette opened once in apriTavolozza stays open between them.
     */
    private static Ospite ospite;
    private static ServerPlayer steve;

    @TempDir
    static Path cartella;

    @BeforeAll
    static void apriTavolozza() {
        ospite = Ospite.client("Steve", true);
        steve = ospite.delClient();
        ItemStack foglio = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("tempra", "progetto")));
        // An empty sword design owned by Steve; using the sheet in the main hand opens the palette
        // as steve.containerMenu.
        foglio.set(Componenti.PROGETTO.get(), Progetto.vuoto("SPADA", "Steve").conQuanti(1));
        ospite.inMano(steve, InteractionHand.MAIN_HAND, foglio);
        ospite.usa(steve, InteractionHand.MAIN_HAND);
    }

    /** Answers the dialog with {@code file} (null: cancelled), then clicks "Immagine" (80×16 at 216,90 of 300×300). */
    private static Progetto importa(Path file) throws Exception {
        String dove = System.getenv("TEMPRA_ZENITY");
        assertNotNull(dove, "Surefire sets TEMPRA_ZENITY");
        Path risposta = Path.of(dove);
        // With no answer file, the dialog counts as cancelled.
        if (file == null) Files.deleteIfExists(risposta);
        else Files.writeString(risposta, file.toString());
        // The 300×300 panel is centred in a 480×360 window, so it starts at (90, 30) and the click
        // lands at (346, 128). That is panel point (256, 98), inside the button's 216..295 by
        // 90..105.
        ospite.clic((480 - 300) / 2 + 256, (360 - 300) / 2 + 98);
        // The result is read straight from the open menu after the click.
        return ((MenuTavolozza) steve.containerMenu).disegno();
    }

    /** A 96×96 transparent PNG with the given rectangles {x, y, w, h}. */
    private static Path png(String nome, Color colore, int[]... rettangoli) throws Exception {
        BufferedImage immagine = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = immagine.createGraphics();
        for (int[] r : rettangoli) {
            // r == rettangoli[0] compares by reference, so only the first rectangle is red and
            // later ones dark blue. With an explicit colour all share it, and with no rectangles
            // the image stays fully transparent.
            g.setColor(colore == null ? (r == rettangoli[0] ? ROSSO : BLU_SCURO) : colore);
            g.fillRect(r[0], r[1], r[2], r[3]);
        }
        g.dispose();
        Path file = cartella.resolve(nome);
        ImageIO.write(immagine, "png", file.toFile());
        return file;
    }

    @Test
    void unaSagomaDiventaIlDisegno() throws Exception {
        Progetto disegno = importa(png("barre.png", null, new int[] {20, 40, 40, 8}, new int[] {60, 40, 8, 30}));

        // Half size: the red bar is cells 10..29 × 20..23, the dark-blue one 30..33 × 20..34.
        StringBuilder atteso = new StringBuilder();
        // Expected pixel string, 48 rows of 48 cells: the dark-blue bar gets number 1 and the red
        // bar number 2, even though red is drawn first.
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 48; x++)
                atteso.append(x >= 30 && x < 34 && y >= 20 && y < 35 ? '1' : x >= 10 && x < 30 && y >= 20 && y < 24 ? '2' : '0');
        assertEquals(atteso.toString(), disegno.pixel());
        assertEquals(2, disegno.quanti());
    }

    @Test
    void leImmaginiInadatteSonoRifiutate() throws Exception {
        // A file named .png holding text, for the unreadable case.
        Path testo = cartella.resolve("testo.png");
        Files.writeString(testo, "non sono un'immagine");
        Object[][] casi = {
                {null, null},
                {png("vuota.png", ROSSO), "Immagine vuota: e' tutta trasparente."},
                {png("piena.png", ROSSO, new int[] {0, 0, 96, 96}), "Serve uno sfondo trasparente: qui e' pieno quasi ovunque."},
                {png("due.png", ROSSO, new int[] {8, 8, 20, 20}, new int[] {60, 60, 20, 20}),
                        "Ci sono due oggetti di pari grandezza: ne serve uno solo."},
                {testo, "Non riesco a leggere quell'immagine."},
        };
        // Each case clears the chat and reads the design before importing. It then requires the
        // same design afterwards and either no message, for the cancel, or exactly the expected
        // one.
        for (Object[] caso : casi) {
            List<Object> messaggi = new ArrayList<>();
            ospite.gioco().player.messaggi.clear();
            Progetto prima = ((MenuTavolozza) steve.containerMenu).disegno();
            assertEquals(prima, importa((Path) caso[0]), "design unchanged for " + caso[0]);
            ospite.gioco().player.messaggi.forEach(m -> messaggi.add(m.getString()));
            assertEquals(caso[1] == null ? List.of() : List.of(caso[1]), messaggi, "for " + caso[0]);
        }
    }
}
