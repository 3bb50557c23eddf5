package it.sydetro.tempra.rete;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registra i pacchetti di rete del mod, entrambi dal client al server:
 * il disegno dalla tavolozza e la rinomina. Versione del protocollo {@code "1"}.
 */
@EventBusSubscriber(modid = "tempra", bus = EventBusSubscriber.Bus.MOD)
public final class Rete {

    private Rete() {}

    @SubscribeEvent
    public static void registra(RegisterPayloadHandlersEvent evento) {
        // Client and server must declare the same version "1" to connect.
        PayloadRegistrar registro = evento.registrar("1");

        // Both packets are play-phase and client-to-server only; the server never sends them.
        registro.playToServer(
            PacchettoDisegno.TIPO,
            PacchettoDisegno.STREAM_CODEC,
            PacchettoDisegno::ricevi);

        registro.playToServer(
            PacchettoNome.TIPO,
            PacchettoNome.STREAM_CODEC,
            PacchettoNome::ricevi);
    }
}
