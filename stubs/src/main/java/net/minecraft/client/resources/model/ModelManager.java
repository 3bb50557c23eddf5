// Stand-in for Minecraft 1.21.1's ModelManager (host of the mod): the block atlas and the baked item models.
// The host bakes with cuoci(modBus): a placeholder model per registered item, then ModelEvent.ModifyBakingResult.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ModelEvent;

public class ModelManager {
    /** The sprites every bake stitches besides the items' own: the mod's white sprite and vanilla's white concrete. */
    public static final List<ResourceLocation> SPRITE_FISSI = List.of(
            ResourceLocation.fromNamespaceAndPath("tempra", "item/luce"),
            ResourceLocation.withDefaultNamespace("block/white_concrete"));

    private final TextureAtlas blocchi = new TextureAtlas(TextureAtlas.LOCATION_BLOCKS);
    private Map<ModelResourceLocation, BakedModel> modelli = Map.of();
    private BakedModel mancante;

    public ModelManager() {}

    /**
     * Host plumbing, the bake at client loading: stitches the block atlas (missingno, SPRITE_FISSI, then
     * {@code <ns>:item/<path>} for every registered item but air), builds one ModelloSegnaposto per item under
     * ModelResourceLocation.inventory(id), posts ModelEvent.ModifyBakingResult on the mod bus and keeps its map.
     */
    public void cuoci(IEventBus busDellaMod) {
        ResourceLocation aria = ResourceLocation.withDefaultNamespace("air");
        List<ResourceLocation> oggetti = new ArrayList<>();
        for (Item oggetto : BuiltInRegistries.ITEM) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(oggetto);
            if (id != null && !id.equals(aria)) oggetti.add(id);
        }
        List<SpriteContents> sprite = new ArrayList<>();
        for (ResourceLocation nome : SPRITE_FISSI) sprite.add(new SpriteContents(nome, 16, 16));
        for (ResourceLocation id : oggetti) sprite.add(new SpriteContents(spriteDi(id), 16, 16));
        blocchi.cuci(sprite);

        mancante = new ModelloSegnaposto(blocchi.getSprite(
                net.minecraft.client.renderer.texture.MissingTextureAtlasSprite.getLocation()));
        Map<ModelResourceLocation, BakedModel> cotti = new HashMap<>();
        for (ResourceLocation id : oggetti) {
            cotti.put(ModelResourceLocation.inventory(id), new ModelloSegnaposto(blocchi.getSprite(spriteDi(id))));
        }
        ModelEvent.ModifyBakingResult evento = busDellaMod.post(new ModelEvent.ModifyBakingResult(cotti));
        modelli = evento.getModels();
    }

    private static ResourceLocation spriteDi(ResourceLocation oggetto) {
        return ResourceLocation.fromNamespaceAndPath(oggetto.getNamespace(), "item/" + oggetto.getPath());
    }

    /** The baked model at that location, or the missing model. */
    public BakedModel getModel(ModelResourceLocation modelLocation) {
        return modelli.getOrDefault(modelLocation, getMissingModel());
    }

    /** A placeholder on the missing sprite; throws before the first bake. */
    public BakedModel getMissingModel() {
        // Throws before the first bake in this stub. Minecraft's manager has no such check and
        // returns its missing-model field as it is.
        if (mancante == null) throw new IllegalStateException("ModelManager: models not baked yet (call cuoci)");
        return mancante;
    }

    /** The block atlas; no other atlas exists in the stand-in. */
    public TextureAtlas getAtlas(ResourceLocation location) {
        // Only the block atlas exists here. Minecraft's manager also holds other atlases and
        // throws only for an unknown id.
        if (!TextureAtlas.LOCATION_BLOCKS.equals(location)) {
            throw new IllegalArgumentException("ModelManager: no atlas " + location);
        }
        return blocchi;
    }
}
