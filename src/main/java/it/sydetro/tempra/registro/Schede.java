/*
 * Listens on the mod bus while creative tabs are filled and adds the forge block item to the
 * vanilla functional blocks tab, alongside its place in the mod's own tab. The event fires once
 * per tab, so the key check keeps the forge out of every other tab.
 */
package it.sydetro.tempra.registro;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Inserisce la Fucina anche nella scheda creativa dei blocchi funzionali.
 */
@EventBusSubscriber(modid = "tempra", bus = EventBusSubscriber.Bus.MOD)
public final class Schede {

    private Schede() {}

    @SubscribeEvent
    public static void riempi(BuildCreativeModeTabContentsEvent evento) {
        if (evento.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            evento.accept(Blocchi.FUCINA_OGGETTO.get());
        }
    }
}
