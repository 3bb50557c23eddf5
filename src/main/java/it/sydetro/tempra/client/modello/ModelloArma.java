/*
 * Wraps a baked item model so that, for stacks whose Progetto reports disegnato, item override
 * resolution returns a ModelloPixel built from that design and the stack's Forgiatura values
 * instead of the wrapped model. Built models are cached per wrapper in an access-ordered
 * LinkedHashMap, keyed by a string of every input and capped at RICORDI entries. Textures for each
 * build come from the block atlas: a white base at key 0, then one per material, which is either
 * the fluid's still texture or the item model's particle sprite. tintaDelFluido is a public helper
 * giving a fluid's opaque colour.
 */
package it.sydetro.tempra.client.modello;

import it.sydetro.tempra.forgia.Forgiatura;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.progetto.Tavolozza;
import it.sydetro.tempra.registro.Componenti;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/** La scatola dell'arma: per i progetti disegnati passa a {@link ModelloPixel} via override. */
public class ModelloArma extends BakedModelWrapper<BakedModel> {
    /** Quanti modelli costruiti si tengono in memoria (LRU). */
    private static final int RICORDI = 128;
    /**
     * This is the preferred white base; bianco falls back when the atlas has no real sprite for
     * it.
     */
    private static final ResourceLocation IMMAGINE =
            ResourceLocation.fromNamespaceAndPath("tempra", "item/luce");

    /**
     * Access order (the third argument true) moves an entry to the end on each get, so
     * removeEldestEntry drops the least recently used model once a put brings the size to 129.
     */
    private final Map<String, ModelloPixel> memoria = new LinkedHashMap<>(16, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, ModelloPixel> vecchio) {
            return size() > RICORDI;
        }
    };

    public ModelloArma(BakedModel segnaposto) {
        super(segnaposto);
    }

    @Override
    public ItemOverrides getOverrides() {
        // A new overrides object is made on each call, but it captures this wrapper, so every
        // resolution shares the same memoria.
        return new ItemOverrides() {
            @Override
            public BakedModel resolve(BakedModel base, ItemStack pila, @Nullable ClientLevel livello,
                                      @Nullable LivingEntity chi, int semi) {
                Progetto disegno = pila.get(Componenti.PROGETTO.get());
                // Stacks with no design, or with one not yet drawn, get the wrapped model
                // unchanged.
                if (disegno == null || !disegno.disegnato()) return ModelloArma.this.originalModel;
                Forgiatura marchio = pila.get(Componenti.FORGIATURA.get());
                // With no Forgiatura every parameter takes its default: PREDEFINITA scale, zero
                // tilt and hand offsets, and LUCE_PREDEFINITA glow.
                double taglia = marchio == null ? Forgiatura.PREDEFINITA : marchio.scala();
                double giro = marchio == null ? 0.0 : marchio.inclinazione();
                double mx = marchio == null ? 0.0 : marchio.manoX();
                double my = marchio == null ? 0.0 : marchio.manoY();
                double luce = marchio == null ? Forgiatura.LUCE_PREDEFINITA : marchio.bagliore();
                return costruito(disegno, taglia, giro, mx, my, luce);
            }
        };
    }

    /**
     * The lock guards memoria, since in access order even get restructures the map.
     */
    private synchronized ModelloPixel costruito(Progetto disegno, double taglia, double inclinazione,
                                                double manoX, double manoY, double bagliore) {
        // La chiave raccoglie tutto ciò che cambia il modello, coi decimali arrotondati.
        String chiave = disegno.pixel() + "|" + String.join(",", disegno.materiali())
                + "|" + Math.round(taglia * 100)
                + "|" + Math.round(inclinazione * 10)
                + "|" + Math.round(manoX * 10) + "," + Math.round(manoY * 10)
                + "|" + disegno.presaVeraX() + "," + disegno.presaVeraY()
                + "|" + disegno.icona()
                + "|" + disegno.moti()
                + "|" + disegno.spessori()
                + "|" + disegno.lame()
                + "|" + Math.round(bagliore * 100);
        // Rounding lets nearby values share an entry. For example, scales 1.234 and 1.2349 both
        // give 123, so the second request reuses the first model.
        ModelloPixel gia = memoria.get(chiave);
        if (gia != null) return gia;
        // On a miss the model is built from the unrounded values and the wrapped model; the key
        // only decides reuse.
        ModelloPixel nuovo = new ModelloPixel(disegno, immagini(disegno), originalModel,
                taglia, inclinazione, manoX, manoY, bagliore);
        memoria.put(chiave, nuovo);
        return nuovo;
    }

    /** Le texture dei colori: 0 la base bianca, poi una per materiale. */
    private Map<Integer, TextureAtlasSprite> immagini(Progetto disegno) {
        Map<Integer, TextureAtlasSprite> fuori = new HashMap<>();
        // Key 0 is always filled. Material i goes under i+1, and a material with no sprite leaves
        // its key absent rather than mapped to null.
        fuori.put(0, bianco());
        for (int i = 0; i < disegno.materiali().size(); i++) {
            TextureAtlasSprite immagine = cerca(disegno.materiali().get(i));
            if (immagine != null) fuori.put(i + 1, immagine);
        }
        return fuori;
    }

    /** La nostra texture bianca; se manca, il cemento bianco. */
    private static TextureAtlasSprite bianco() {
        TextureAtlas atlante = Minecraft.getInstance().getModelManager()
                .getAtlas(InventoryMenu.BLOCK_ATLAS);
        TextureAtlasSprite nostra = atlante.getSprite(IMMAGINE);
        // For a name it lacks, the atlas returns the missing-texture sprite rather than null, so
        // the name is compared to tell the two cases apart.
        if (nostra != null && !nostra.contents().name().equals(
                MissingTextureAtlasSprite.getLocation())) {
            return nostra;
        }
        return atlante.getSprite(ResourceLocation.withDefaultNamespace("block/white_concrete")); // di riserva
    }

    /** La texture di UN materiale: del fluido se il materiale ne ha uno, altrimenti quella dell'oggetto. */
    private static TextureAtlasSprite cerca(String idMateriale) {
        try {
            // Any exception, such as a malformed id from ResourceLocation.parse, skips the fluid
            // path and falls through to the item sprite.
            Item oggetto = BuiltInRegistries.ITEM.get(ResourceLocation.parse(idMateriale));
            if (oggetto != null) {
                Fluid liquido = Tavolozza.fluidoDi(new ItemStack(oggetto));
                if (liquido != null) {
                    TextureAtlasSprite fluido = delFluido(liquido);
                    if (fluido != null) return fluido;
                }
            }
        } catch (Exception ignored) {}
        // This is reached when there is no fluid, the fluid has no texture, or a step threw an
        // exception.
        return perOggetto(idMateriale);
    }

    /** Il colore (ARGB con alfa piena) di un fluido. */
    public static int tintaDelFluido(Fluid fluido) {
        int tinta;
        try {
            IClientFluidTypeExtensions estensioni = IClientFluidTypeExtensions.of(fluido);
            FluidStack dentro = new FluidStack(fluido, 1000);
            tinta = estensioni.getTintColor(dentro);
            // Se lo stack risponde bianco, si chiede la tinta generica del fluido.
            if ((tinta & 0x00FFFFFF) == 0x00FFFFFF) {
                tinta = estensioni.getTintColor();
            }
        } catch (Throwable niente) {
            return -1; // bianco: la texture resta com'è
        }
        // Alpha is forced to full while RGB is kept, so 0x803F76E4 becomes 0xFF3F76E4.
        return 0xFF000000 | (tinta & 0x00FFFFFF);
    }

    /** La texture ferma del fluido, presa dall'atlante dei blocchi. */
    private static TextureAtlasSprite delFluido(Fluid fluido) {
        try {
            // An empty fluid has no texture to show; returning null lets cerca fall back to the
            // item sprite.
            if (fluido == null || fluido == Fluids.EMPTY) return null;
            IClientFluidTypeExtensions estensioni = IClientFluidTypeExtensions.of(fluido);
            FluidStack dentro = new FluidStack(fluido, 1000);
            ResourceLocation quale = estensioni.getStillTexture(dentro);
            // The stack-specific texture is tried first, then the fluid type's generic one.
            if (quale == null) quale = estensioni.getStillTexture();
            if (quale == null) return null;
            return Minecraft.getInstance().getModelManager().getAtlas(InventoryMenu.BLOCK_ATLAS).getSprite(quale);
        } catch (Throwable niente) {
            return null;
        }
    }

    /** Lo sprite di particella del modello dell'oggetto. */
    private static TextureAtlasSprite perOggetto(String idMateriale) {
        try {
            ResourceLocation id = ResourceLocation.parse(idMateriale);
            Item oggetto = BuiltInRegistries.ITEM.get(id);
            if (oggetto == null) return null;
            ItemStack pila = new ItemStack(oggetto);
            // An empty stack, such as one for the air item, has no model to query; null leaves
            // that material out of immagini.
            if (pila.isEmpty()) return null;
            // A null level and entity with seed 0 request the model without context; its particle
            // icon then stands in for the material's texture.
            return Minecraft.getInstance().getItemRenderer().getModel(pila, null, null, 0).getParticleIcon();
        } catch (Exception ignored) {
            return null;
        }
    }
}
