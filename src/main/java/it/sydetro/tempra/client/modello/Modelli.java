/*
 * Wraps, once models have been baked, the inventory model of each Categoria value under the tempra
 * namespace in a ModelloArma that keeps the original inside. A category with no baked model under
 * its key is skipped.
 */
package it.sydetro.tempra.client.modello;

import it.sydetro.tempra.forgia.Categoria;

import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ModelEvent;

/** Avvolge i modelli d'inventario di ogni categoria in un {@link ModelloArma} al caricamento. */
@EventBusSubscriber(modid = "tempra", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class Modelli {
    private Modelli() {}

    @SubscribeEvent
    public static void sostituisci(ModelEvent.ModifyBakingResult evento) {
        Map<ModelResourceLocation, BakedModel> cotti = evento.getModels();
        for (Categoria categoria : Categoria.values()) {
            ModelResourceLocation dove = ModelResourceLocation.inventory(
                    ResourceLocation.fromNamespaceAndPath("tempra", categoria.chiave()));
            // A null lookup means nothing was baked at that key, so only existing entries are
            // replaced and the map gains no new keys.
            BakedModel segnaposto = cotti.get(dove);
            if (segnaposto != null) {
                cotti.put(dove, new ModelloArma(segnaposto));
            }
        }
    }
}
