/*
 * Declares the forge block and its block item in two deferred registers under the "tempra"
 * namespace, and registra attaches both to the mod event bus. The item is built from the FUCINA
 * holder, so the block and item resolve together when registration fires.
 */
package it.sydetro.tempra.registro;

import it.sydetro.tempra.blocco.BloccoFucina;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * I blocchi (e gli oggetti-blocco) del mod. Per ora c'e' solo la Fucina.
 */
public final class Blocchi {

    private static final DeferredRegister.Blocks REGISTRO =
        DeferredRegister.createBlocks("tempra");
    private static final DeferredRegister.Items OGGETTI =
        DeferredRegister.createItems("tempra");

    /**
     * The block supplier runs only when the register fires on the bus; requiresCorrectToolForDrops
     * means breaking it with the wrong tool yields no drop.
     */
    public static final DeferredBlock<Block> FUCINA =
        REGISTRO.register("fucina", () -> new BloccoFucina(
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_BLACK)
                .strength(3.5F)
                .requiresCorrectToolForDrops()
                .sound(SoundType.ANVIL)));

    public static final DeferredItem<BlockItem> FUCINA_OGGETTO =
        OGGETTI.registerSimpleBlockItem("fucina", FUCINA);

    private Blocchi() {}

    /** Registra blocchi + oggetti sull'event-bus del mod. */
    public static void registra(IEventBus busDellaMod) {
        // Both registers need the bus, or the FUCINA and FUCINA_OGGETTO holders stay unbound.
        REGISTRO.register(busDellaMod);
        OGGETTI.register(busDellaMod);
    }
}
