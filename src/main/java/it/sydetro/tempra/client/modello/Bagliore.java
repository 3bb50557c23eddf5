package it.sydetro.tempra.client.modello;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.inventory.InventoryMenu;

/** I tipi di render per i bagliori, tutti sull'atlante dei blocchi. */
public final class Bagliore {
    /**
     * Texture state on the block atlas with no blur and no mipmap, used only by PIENO.
     */
    private static final RenderStateShard.TextureStateShard ATLANTE =
            new RenderStateShard.TextureStateShard(InventoryMenu.BLOCK_ATLAS, false, false);

    /** Bagliore alla maniera degli occhi delle entità. */
    public static final RenderType TIPO = RenderType.eyes(InventoryMenu.BLOCK_ATLAS);

    /** Traslucido ed emissivo. */
    public static final RenderType LUCE = RenderType.entityTranslucentEmissive(InventoryMenu.BLOCK_ATLAS);

    /** Shader degli occhi, traslucido, senza scrittura della profondità. */
    public static final RenderType PIENO = RenderType.create("tempra_pieno",
            DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, false, false,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderStateShard.RENDERTYPE_EYES_SHADER)
                    .setTextureState(ATLANTE)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setWriteMaskState(RenderStateShard.COLOR_WRITE)                 // solo colore, niente depth
                    .createCompositeState(false));

    private Bagliore() {}
}
