// Stand-in for Minecraft 1.21.1's Minecraft (host of the mod): the one client, started by the host on a server
// player (one process): its player, level, game mode, screen, window, font, renderers and model manager.
// The host's gestures on the open screen (mouse, typing, keys, saving a PNG, closing) are methods here too.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    /** The window's size in GUI pixels is 480×360; the window itself is twice as large. */
    public static final int LARGHEZZA = 480;
    public static final int ALTEZZA = 360;
    public static final int SCALA = 2;

    private static Minecraft instance;

    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    @Nullable
    public MultiPlayerGameMode gameMode;
    @Nullable
    public Screen screen;
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final Font font = new Font();

    private final ServerPlayer serverPlayer;
    private final Window window = new Window(LARGHEZZA * SCALA, ALTEZZA * SCALA, SCALA);
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer(modelManager);

    private double mouseX = LARGHEZZA / 2.0;
    private double mouseY = ALTEZZA / 2.0;
    private boolean premuto;

    private Minecraft(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.level = new ClientLevel();
        this.player = new LocalPlayer(level, serverPlayer.getGameProfile());
        this.gameMode = new MultiPlayerGameMode(serverPlayer);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Host: starts the client behind that server player and makes it the instance. A menu the server opens for
     * that player opens its registered screen here, on the same menu, with the player's inventory and the title.
     */
    public static Minecraft avvia(ServerPlayer serverPlayer) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        Minecraft client = new Minecraft(serverPlayer);
        instance = client;
        ServerPlayer.allApertura = (chi, titolo) -> {
            if (chi == client.serverPlayer && instance == client) {
                MenuScreens.apri(chi.containerMenu, chi.getInventory(), titolo, client);
            }
        };
        return client;
    }

    /** Shows a screen (null: none). Leaving a container screen closes its menu on the server player. */
    public void setScreen(@Nullable Screen nuovo) {
        Screen vecchio = this.screen;
        if (vecchio != null && vecchio != nuovo) {
            vecchio.removed();
            // This closes the server menu on any screen change. In Minecraft, only the player's
            // closeContainer, as Esc does, tells the server.
            if (vecchio instanceof AbstractContainerScreen<?> contenitore
                    && serverPlayer.containerMenu == contenitore.getMenu()) {
                serverPlayer.closeContainer();
            }
        }
        // Here null stays null. Minecraft shows the title screen when there is no level, or the
        // death screen for a dead player.
        this.screen = nuovo;
        if (nuovo != null) {
            nuovo.added();
            nuovo.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    // --- Host gestures on the open screen; coordinates are GUI pixels (0..480, 0..360), button 0 is the left. ---

    /** Moves the mouse to (x, y). */
    public void muovi(double x, double y) {
        prima();
        double dx = x - mouseX, dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (screen == null) return;
        screen.mouseMoved(x, y);
        if (premuto) screen.mouseDragged(x, y, 0, dx, dy);
    }

    /** Presses the left button at (x, y) (letting it go first where it is, if held); the screen's answer. */
    public boolean clic(double x, double y) {
        if (premuto) rilascia(mouseX, mouseY);
        prima();
        mouseX = x;
        mouseY = y;
        premuto = true;
        if (screen == null) return false;
        screen.mouseMoved(x, y);
        boolean preso = screen.mouseClicked(x, y, 0);
        allinea();
        return preso;
    }

    /**
     * With the left button held, moves the mouse to (x, y) as a hand does: one drag event per GUI pixel along the
     * way; true if the screen took any of them.
     */
    public boolean trascina(double x, double y) {
        prima();
        premuto = true;
        double da = mouseX, db = mouseY;
        int passi = Math.max(1, (int) Math.ceil(Math.max(Math.abs(x - da), Math.abs(y - db))));
        boolean preso = false;
        for (int i = 1; i <= passi && screen != null; i++) {
            double px = da + (x - da) * i / passi, py = db + (y - db) * i / passi;
            double dx = px - mouseX, dy = py - mouseY;
            mouseX = px;
            mouseY = py;
            screen.mouseMoved(px, py);
            preso |= screen.mouseDragged(px, py, 0, dx, dy);
            allinea();
        }
        mouseX = x;
        mouseY = y;
        return preso;
    }

    /** Lets the left button go at (x, y); the screen's answer. */
    public boolean rilascia(double x, double y) {
        prima();
        mouseX = x;
        mouseY = y;
        premuto = false;
        if (screen == null) return false;
        boolean preso = screen.mouseReleased(x, y, 0);
        allinea();
        return preso;
    }

    /** Types the text, one character at a time, into the open screen. */
    public void scrivi(String testo) {
        testo.chars().forEach(c -> {
            prima();
            if (screen != null) screen.charTyped((char) c, 0);
        });
        allinea();
    }

    /** Presses a key (GLFW code, e.g. 256 Esc, 259 Backspace, 257 Enter): to the open screen, else to the key mappings. */
    public boolean premiTasto(int keyCode) {
        prima();
        boolean preso = screen != null ? screen.keyPressed(keyCode, 0, 0) : KeyMapping.premiCodice(keyCode);
        allinea();
        return preso;
    }

    /**
     * Renders the open screen into a fresh image of the window's size, with the mouse where it last was. A frame is
     * rendered and thrown away first, as the game has always drawn one before: screens that update their widgets
     * while drawing (in renderLabels) show them settled.
     */
    public BufferedImage fotografa() {
        allinea();
        fotogramma();
        return fotogramma();
    }

    private BufferedImage fotogramma() {
        BufferedImage immagine = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_ARGB);
        GuiGraphics grafica = new GuiGraphics(immagine, window.getGuiScale());
        // The world behind the screen: a plain dark sky.
        grafica.fill(0, 0, window.getGuiScaledWidth(), window.getGuiScaledHeight(), 0xFF3A4A5A);
        if (screen != null) screen.render(grafica, (int) mouseX, (int) mouseY, 0.0f);
        grafica.flush();
        grafica.chiudi();
        return immagine;
    }

    /** Saves the open screen as a PNG at that path. */
    public void salva(Path file) throws IOException {
        Path cartella = file.toAbsolutePath().getParent();
        if (cartella != null) Files.createDirectories(cartella);
        ImageIO.write(fotografa(), "png", file.toFile());
    }

    /** Closes the open screen as Esc does (its onClose), whatever the screen says about Esc. */
    public void chiudi() {
        allinea();
        if (screen != null) screen.onClose();
    }

    /** Before a gesture: as in the game, a frame has been drawn since the last change (screens settle while drawing). */
    private void prima() {
        allinea();
        if (screen != null) fotogramma();
    }

    /** Drops a container screen whose menu the server has closed meanwhile. */
    private void allinea() {
        if (screen instanceof AbstractContainerScreen<?> contenitore
                && serverPlayer.containerMenu != contenitore.getMenu()) {
            Screen vecchio = screen;
            screen = null;
            vecchio.removed();
        }
    }
}
