/*
 * Registers the two screen types, forge and palette, in one deferred register. Each MenuType is
 * created lazily from its menu class constructor with the default feature flags, and registra must
 * be called with the mod bus so the holders resolve.
 */
package it.sydetro.tempra.registro;

import it.sydetro.tempra.blocco.MenuFucina;
import it.sydetro.tempra.progetto.MenuTavolozza;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * I tipi di schermata (menu) del mod: la Fucina e la Tavolozza.
 */
public final class Menu {

    private static final DeferredRegister<MenuType<?>> REGISTRO =
        DeferredRegister.create(Registries.MENU, "tempra");

    /**
     * The constructor reference is the factory the client uses to build its copy of the menu when
     * the server opens the screen.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<MenuFucina>>
        FUCINA = REGISTRO.register("fucina",
            () -> new MenuType<>(MenuFucina::new, FeatureFlags.DEFAULT_FLAGS));

    public static final DeferredHolder<MenuType<?>, MenuType<MenuTavolozza>>
        TAVOLOZZA = REGISTRO.register("tavolozza",
            () -> new MenuType<>(MenuTavolozza::new, FeatureFlags.DEFAULT_FLAGS));

    private Menu() {}

    /** Registra i tipi di menu sull'event-bus del mod. */
    public static void registra(IEventBus busDellaMod) {
        REGISTRO.register(busDellaMod);
    }
}
