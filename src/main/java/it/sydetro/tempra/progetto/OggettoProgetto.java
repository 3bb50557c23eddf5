/*
 * Item for the blueprint sheet. When used on the server, it refuses to open if the main inventory
 * holds more than one sheet; otherwise it opens a MenuTavolozza bound to the hand that was used.
 * The item's name and tooltip are read from the sheet's Progetto component, and fall back to the
 * plain item name or "Foglio bianco" when nothing has been drawn.
 */
package it.sydetro.tempra.progetto;

import it.sydetro.tempra.registro.Componenti;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class OggettoProgetto extends Item {

    public OggettoProgetto(Properties proprieta) {
        super(proprieta);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level livello, Player chi, InteractionHand mano) {
        ItemStack foglio = chi.getItemInHand(mano);
        // Only the server opens the menu. The client just returns success through sidedSuccess.
        if (!livello.isClientSide) {
            /* Con piu' di un foglio addosso non si apre la tavolozza. */
            if (quantiFogli(chi) > 1) {
                chi.displayClientMessage(Component.literal("Hai gia' un progetto aperto. Finiscilo, o buttalo."), true);
                return InteractionResultHolder.fail(foglio);
            }
            /* Server: apre la tavolozza per la mano usata. */
            chi.openMenu(new SimpleMenuProvider((numero, inventario, giocatore) ->
                            new MenuTavolozza(numero, inventario, mano),
                    Component.translatable("container.tempra.tavolozza")));
        }
        return InteractionResultHolder.sidedSuccess(foglio, livello.isClientSide);
    }

    /** Quanti fogli ha nell'inventario principale. */
    private static int quantiFogli(Player chi) {
        // Only the main item list is scanned, so sheets in the offhand or armor slots are not
        // counted. Stack sizes are summed.
        int contati = 0;
        for (ItemStack pila : chi.getInventory().items) {
            if (pila.getItem() instanceof OggettoProgetto) contati += pila.getCount();
        }
        return contati;
    }

    @Override
    public Component getName(ItemStack foglio) {
        Progetto disegno = foglio.get(Componenti.PROGETTO.get());
        if (disegno == null || disegno.nome().isEmpty()) {
            return super.getName(foglio);
        }
        // The drawn name comes first, followed by the translated item name.
        return Component.literal(disegno.nome() + " ").append(Component.translatable("item.tempra.blueprint"));
    }

    @Override
    public void appendHoverText(ItemStack foglio, TooltipContext contesto, List<Component> righe, TooltipFlag bandiera) {
        Progetto disegno = foglio.get(Componenti.PROGETTO.get());
        // A sheet with no component and one that is not drawn are both shown as blank.
        if (disegno == null || !disegno.disegnato()) {
            righe.add(Component.literal("Foglio bianco").withStyle(ChatFormatting.GRAY));
            return;
        }
        if (!disegno.nome().isEmpty()) {
            righe.add(Component.literal(disegno.nome()).withStyle(ChatFormatting.AQUA));
        }
        righe.add(Component.literal(disegno.categoria().toLowerCase(Locale.ROOT)
                        + " \u00b7 " + disegno.quantiPixel() + " pixel \u00b7 " + disegno.quantiMateriali() + " materiali")
                .withStyle(ChatFormatting.GRAY));
    }
}
