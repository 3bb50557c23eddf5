package it.sydetro.tempra.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * La strumento riquadrata nell'angolo si vede anche <em>in mano</em>, almeno a grandi linee: è
 * la cosa più utile quando si forgia una mazza da guerra o un'ascia, o si vuole capire da che
 * parte stia il filo di una spada.
 *
 * <p>Basta un <b>manichino</b>, una <i>armor stand</i> a cui si mette in mano l'arma e che si
 * disegna con lo stesso metodo che usa l'inventario. Lo si crea una volta sola, se ne cambia
 * solo l'oggetto portato e l'angolo a cui fa fronte.</p>
 */
public final class Anteprima3D {

    /** L'arma come la si tiene nella mano destra in prima persona. */
    public void inMano(GuiGraphics grafica, int x, int y, int lato, ItemStack arma) {
        Minecraft gioco = Minecraft.getInstance();
        // An empty stack draws nothing, not even the background or the crosshair.
        if (arma.isEmpty()) {
            return;
        }
        // The scissor clips the model to the square; it must be disabled on every path that
        // enables it, which holds because nothing returns in between.
        grafica.enableScissor(x, y, x + lato, y + lato);
        grafica.fill(x, y, x + lato, y + lato, 0xFF141414);
        int cx = x + lato / 2;
        int cy = y + lato / 2;
        // Il mirino della mano: due linee sottili.
        grafica.fill(cx, y + 4, cx + 1, y + lato - 4, 0x22FFFFFF);
        grafica.fill(x + 4, cy, x + lato - 4, cy + 1, 0x22FFFFFF);

        PoseStack pila = grafica.pose();
        pila.pushPose();
        // A z of 150 lifts the item above the GUI layers already drawn, as the inventory does.
        pila.translate(cx, cy, 150.0);
        float k = lato * 0.90f;
        pila.scale(k, -k, k); // stessa convenzione dell'inventario: asse y rovesciato
        // 0xF000F0 is full block and sky light, so the item is lit the same whatever the world
        // lighting.
        gioco.getItemRenderer().renderStatic(arma, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, 0xF000F0,
                OverlayTexture.NO_OVERLAY, pila, grafica.bufferSource(), gioco.level, 0);
        // Flush before popPose so the buffered item is drawn with this pose and inside the
        // scissor.
        grafica.flush();
        pila.popPose();
        grafica.disableScissor();
    }

    /** L'angolo in cui fa fronte, in gradi: la rotellina lo fa girare. */
    private float giro = 200.0f;

    /** Il manichino, creato alla bisogna: niente nel mondo, solo in questo riquadro. */
    private ArmorStand manichino;

    /** Fa girare un po' il manichino (rotellina del mouse). */
    public void ruota(double quanto) {
        // The remainder keeps the angle within -360..360; a negative scroll can make it negative,
        // which the radians conversion handles.
        giro = (float) ((giro + quanto * 3.0) % 360.0);
    }

    public void disegna(GuiGraphics grafica, int x, int y, int lato, ItemStack arma) {
        Minecraft gioco = Minecraft.getInstance();
        if (gioco.level == null) {
            return; // senza un mondo non c'è dove mettere il manichino
        }
        // The stand is created once, with the first level seen, and reused; it is never added to
        // the world.
        if (manichino == null) {
            manichino = new ArmorStand(gioco.level, 0.0, 0.0, 0.0);
            manichino.setNoBasePlate(true); // niente piedistallo
            manichino.setShowArms(true);    // le braccia, dove l'arma si fa vedere
        }
        // Only the main-hand item changes each frame; the rest of the stand keeps its earlier
        // state.
        manichino.setItemSlot(EquipmentSlot.MAINHAND, arma);

        grafica.enableScissor(x, y, x + lato, y + lato);
        grafica.fill(x, y, x + lato, y + lato, 0xFF141414);
        // Lo stesso metodo che disegna il giocatore nell'inventario.
        InventoryScreen.renderEntityInInventoryFollowsAngle(grafica,
                x, y, x + lato, y + lato,
                Math.max(16, (int) (lato / 3.2)),   // grandezza
                0.0625f,                            // piccolo spostamento verticale
                (float) Math.toRadians(giro),       // da che parte fa fronte
                0.0f,                               // la testa guarda dove guarda
                manichino);
        grafica.disableScissor();
    }
}
