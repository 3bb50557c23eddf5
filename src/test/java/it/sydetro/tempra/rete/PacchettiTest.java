package it.sydetro.tempra.rete;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.sydetro.tempra.progetto.MenuTavolozza;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.registro.Oggetti;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** Nome e disegno mandati dalla tavolozza del client arrivano al foglio aperto sul server. */
class PacchettiTest {

    @Test
    void nomeEDisegnoArrivanoPuliti() {
        Ospite ospite = Ospite.server();
        ServerPlayer steve = ospite.entra("Steve", true);
        PacketDistributor.giocatoreDelServer = () -> steve;
        ospite.inMano(steve, InteractionHand.MAIN_HAND, new ItemStack(Oggetti.PROGETTO.get()));
        ospite.usa(steve, InteractionHand.MAIN_HAND);
        MenuTavolozza menu = (MenuTavolozza) steve.containerMenu;

        PacketDistributor.sendToServer(new PacchettoNome("  Lama\u0007 del nord   "));
        assertEquals("Lama del nord", menu.disegno().nome());
        PacketDistributor.sendToServer(new PacchettoNome("abcdefghij".repeat(4)));
        assertEquals("abcdefghij".repeat(3) + "ab", menu.disegno().nome());

        // L'icona non tocca i pixel, e i colori non calano (5 restano 5).
        String icona = "1".repeat(Progetto.CASELLE);
        PacketDistributor.sendToServer(new PacchettoDisegno(icona, true, 3));
        assertEquals(Progetto.vuoto("SPADA", "Steve").conNome(menu.disegno().nome()).conIcona(icona), menu.disegno());

        String pixel = "k" + "3".repeat(Progetto.CASELLE - 1);
        PacketDistributor.sendToServer(new PacchettoDisegno(pixel, false, 50));
        Progetto atteso = menu.disegno().conPixel(pixel).conQuanti(20);
        assertEquals(atteso, menu.disegno());

        PacketDistributor.sendToServer(new PacchettoDisegno("1".repeat(Progetto.CASELLE - 1), false, 7));
        PacketDistributor.sendToServer(new PacchettoDisegno("l" + "1".repeat(Progetto.CASELLE - 1), false, 7));
        assertEquals(atteso, menu.disegno());
    }
}
