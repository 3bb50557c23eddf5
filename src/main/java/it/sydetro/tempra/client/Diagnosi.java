package it.sydetro.tempra.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/**
 * Per la regolazione a occhio: permette di togliere le <b>passate di rilievo una alla volta</b>
 * — il corpo, la luce, i bordi, l'alone — e di capire così, isolandola, quale faccia una cosa.
 */
@EventBusSubscriber(modid = "tempra", value = Dist.CLIENT)
public final class Diagnosi {

    /**
     * Cosa si sta guardando. 0 = <b>tutto</b> (è quello che esce in gioco); da 1 in su si
     * isola UNA passata per volta.
     */
    public static volatile int quale = 0;
    /**
     * QUANTE must equal the length of NOMI, since quale cycles modulo QUANTE and indexes NOMI.
     */
    public static final int QUANTE = 5;
    private static final String[] NOMI = {
            "tutto", "solo corpo", "solo luce", "solo bordi", "solo alone" };

    /** Il tasto che fa passare alla vista successiva (F6). */
    public static final KeyMapping TASTO = new KeyMapping(
            "key.tempra.diagnosi",
            InputConstants.Type.KEYSYM, InputConstants.KEY_F6, "key.categories.tempra");

    private Diagnosi() {}

    /** Si disegna questa passata? */
    public static boolean mostra(int passata) {
        // At 0 every pass is drawn; at n only pass n-1 is drawn, so passes are numbered from 0.
        return quale == 0 || quale - 1 == passata;
    }

    @SubscribeEvent
    public static void tasti(RegisterKeyMappingsEvent evento) {
        evento.register(TASTO);
    }

    @SubscribeEvent
    public static void battito(ClientTickEvent.Post evento) {
        // A loop rather than an if, so several presses within one tick each advance one view.
        while (TASTO.consumeClick()) {
            quale = (quale + 1) % QUANTE;
            // Dirlo in chiaro: in regolazione è l'unico modo per ricordarsi cosa si sta vedendo.
            Minecraft gioco = Minecraft.getInstance();
            if (gioco.player != null) {
                gioco.player.displayClientMessage(
                        Component.literal("[Tempra] passate: " + NOMI[quale]), true);
            }
            // Chunks already built keep the old passes until everything is rebuilt.
            gioco.levelRenderer.allChanged(); // il mondo si ridisegna con le passate scelte
        }
    }
}
