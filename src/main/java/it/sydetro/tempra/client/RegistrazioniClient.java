/*
 * Binds the two menu types, FUCINA and TAVOLOZZA, to the screens that draw them during the
 * client-only screen registration event on the mod bus; the annotation has the loader call
 * schermate itself, so nothing else has to register this class.
 */
package it.sydetro.tempra.client;

import it.sydetro.tempra.registro.Menu;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Registra sul client le schermate dei menu della Tempra.
 */
@EventBusSubscriber(modid = "tempra", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class RegistrazioniClient {

    private RegistrazioniClient() {
    }

    @SubscribeEvent
    public static void schermate(RegisterMenuScreensEvent evento) {
        evento.register(Menu.FUCINA.get(), (contenitore, inventario, titolo) -> new SchermataFucina(contenitore, inventario, titolo));
        evento.register(Menu.TAVOLOZZA.get(), (contenitore, inventario, titolo) -> new SchermataTavolozza(contenitore, inventario, titolo));
    }
}
