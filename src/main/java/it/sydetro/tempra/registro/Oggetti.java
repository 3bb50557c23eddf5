/*
 * Registers four standalone items and the mod's own creative tab. The tab's contents also pull the
 * forge block item from Blocchi and the forged pieces from Armi.tutti(). Its icon and item lambdas
 * read the other holders only when the tab is built, which happens after registration.
 */
package it.sydetro.tempra.registro;

import it.sydetro.tempra.progetto.OggettoProgetto;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Gli oggetti del mod e la sua scheda creativa: il Progetto, la Runa,
 * la Runa Taglia e il Sigillo.
 */
public final class Oggetti {

    private static final DeferredRegister.Items REGISTRO =
        DeferredRegister.createItems("tempra");

    /**
     * Tabs live in their own registry, so they need a register separate from the items.
     */
    private static final DeferredRegister<CreativeModeTab> SCHEDE =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "tempra");

    /** Il Progetto, non impilabile. */
    public static final DeferredHolder<Item, Item> PROGETTO =
        REGISTRO.register("progetto",
            () -> new OggettoProgetto(
                new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));

    /** La Runa. */
    public static final DeferredHolder<Item, Item> RUNA =
        REGISTRO.registerSimpleItem("runa",
            new Item.Properties().rarity(Rarity.RARE));

    /** La Runa Taglia. */
    public static final DeferredHolder<Item, Item> RUNA_TAGLIA =
        REGISTRO.registerSimpleItem("runa_taglia",
            new Item.Properties().rarity(Rarity.UNCOMMON));

    /** Il Sigillo, non impilabile. */
    public static final DeferredHolder<Item, Item> SIGILLO =
        REGISTRO.registerSimpleItem("sigillo",
            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    /** La scheda creativa con tutti gli oggetti del mod. */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab>
        SCHEDA = SCHEDE.register("tempra",
            () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.tempra"))
                .icon(() -> PROGETTO.get().getDefaultInstance())
                .displayItems((parametri, uscita) -> {
                    // The order of accept calls is the display order: the four items, then the
                    // forge, then the pieces in Categoria declaration order. Armi.tutti() leaves
                    // out any category without a registered piece, so nothing null reaches the
                    // tab.
                    uscita.accept(PROGETTO.get());
                    uscita.accept(RUNA.get());
                    uscita.accept(RUNA_TAGLIA.get());
                    uscita.accept(SIGILLO.get());
                    uscita.accept(Blocchi.FUCINA_OGGETTO.get());

                    for (Item pezzo : Armi.tutti()) {
                        uscita.accept(pezzo);
                    }
                })
                .build());

    private Oggetti() {}

    /** Registra oggetti + schede sull'event-bus del mod. */
    public static void registra(IEventBus busDellaMod) {
        // Both registers must be attached to the bus, or get() on the holders above has nothing to
        // return.
        REGISTRO.register(busDellaMod);
        SCHEDE.register(busDellaMod);
    }
}
