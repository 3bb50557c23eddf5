package it.sydetro.tempra.registro;

import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.progetto.Progetto;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * I data component del mod: la {@link Forgiatura} e il {@link Progetto}.
 * Entrambi vengono salvati e sincronizzati in rete.
 */
public final class Componenti {

    /**
     * Both components are saved to disk and sent to clients, so their codecs must stay compatible
     * with existing saved data.
     */
    private static final DeferredRegister.DataComponents REGISTRO =
        DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE,
            "tempra");

    /** La forgiatura associata a un oggetto. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Forgiatura>>
        FORGIATURA = REGISTRO.registerComponentType("forgiatura",
            b -> b.persistent(Forgiatura.CODEC)
                  .networkSynchronized(Forgiatura.STREAM_CODEC));

    /** Il progetto associato a un oggetto. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Progetto>>
        PROGETTO = REGISTRO.registerComponentType("progetto",
            b -> b.persistent(Progetto.CODEC)
                  .networkSynchronized(Progetto.STREAM_CODEC));

    private Componenti() {}

    /** Registra i data-component sull'event-bus del mod. */
    public static void registra(IEventBus busDellaMod) {
        REGISTRO.register(busDellaMod);
    }
}
