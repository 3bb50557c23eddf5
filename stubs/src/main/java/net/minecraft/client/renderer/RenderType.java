// Stand-in for Minecraft 1.21.1's RenderType (host of the mod): named render types with their composite state, nothing drawn.
// create, CompositeState and its builder are public here, as NeoForge's access transformer makes them.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> GIA_FATTI = new ConcurrentHashMap<>();

    /**
     * Unlike Minecraft's, the vertex format, mode, buffer size and crumbling and sorting flags are
     * all discarded; only the name is kept.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
    }

    /** Additive glow with the eyes shader, colour only, no depth write (one instance per texture). */
    public static RenderType eyes(ResourceLocation location) {
        return GIA_FATTI.computeIfAbsent("eyes|" + location, k -> create("eyes", DefaultVertexFormat.NEW_ENTITY,
                VertexFormat.Mode.QUADS, 1536, false, true, CompositeState.builder()
                        .setShaderState(RENDERTYPE_EYES_SHADER)
                        .setTextureState(new TextureStateShard(location, false, false))
                        .setTransparencyState(ADDITIVE_TRANSPARENCY)
                        .setWriteMaskState(COLOR_WRITE)
                        .createCompositeState(false)));
    }

    public static RenderType entityTranslucentEmissive(ResourceLocation location) {
        return entityTranslucentEmissive(location, true);
    }

    /** Translucent and emissive (one instance per texture and outline flag). */
    public static RenderType entityTranslucentEmissive(ResourceLocation location, boolean outline) {
        // Minecraft's also sets no culling and the overlay state, which this builder cannot
        // express.
        return GIA_FATTI.computeIfAbsent("entity_translucent_emissive|" + location + "|" + outline,
                k -> create("entity_translucent_emissive", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS,
                        1536, true, true, CompositeState.builder()
                                .setShaderState(RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER)
                                .setTextureState(new TextureStateShard(location, false, false))
                                .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                                .setWriteMaskState(COLOR_WRITE)
                                .createCompositeState(outline)));
    }

    /** Translucent with back-face culling: NeoForge's fallback type for item models (Sheets.translucentCullBlockSheet). */
    public static RenderType entityTranslucentCull(ResourceLocation location) {
        // Minecraft's also sets the lightmap and overlay states, which this builder lacks.
        return GIA_FATTI.computeIfAbsent("entity_translucent_cull|" + location,
                k -> create("entity_translucent_cull", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS,
                        1536, true, true, CompositeState.builder()
                                .setShaderState(RENDERTYPE_ENTITY_TRANSLUCENT_CULL_SHADER)
                                .setTextureState(new TextureStateShard(location, false, false))
                                .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                                .setWriteMaskState(COLOR_DEPTH_WRITE)
                                .createCompositeState(true)));
    }

    public static CompositeRenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                             boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            // Minecraft's runs the composite state's shards here; these no-op lambdas leave all
            // render state untouched.
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
            this.state = state;
        }

        @Override
        public String toString() { return "RenderType[" + name + ":" + state + "]"; }
    }

    /**
     * Minecraft keeps an outline property and more shards, such as cull, lightmap, overlay, depth
     * test, layering and output; here there are only four shards and a flag.
     */
    public static final class CompositeState {
        public final EmptyTextureStateShard textureState;
        public final ShaderStateShard shaderState;
        public final TransparencyStateShard transparencyState;
        public final WriteMaskStateShard writeMaskState;
        public final boolean outline;

        CompositeState(EmptyTextureStateShard textureState, ShaderStateShard shaderState,
                       TransparencyStateShard transparencyState, WriteMaskStateShard writeMaskState, boolean outline) {
            this.textureState = textureState;
            this.shaderState = shaderState;
            this.transparencyState = transparencyState;
            this.writeMaskState = writeMaskState;
            this.outline = outline;
        }

        public static CompositeStateBuilder builder() { return new CompositeStateBuilder(); }

        @Override
        public String toString() {
            return "CompositeState[" + textureState + ", " + shaderState + ", " + transparencyState + ", "
                    + writeMaskState + ", outline=" + outline + "]";
        }

        public static class CompositeStateBuilder {
            private EmptyTextureStateShard textureState = NO_TEXTURE;
            private ShaderStateShard shaderState = new ShaderStateShard("none");
            private TransparencyStateShard transparencyState = NO_TRANSPARENCY;
            private WriteMaskStateShard writeMaskState = COLOR_DEPTH_WRITE;

            CompositeStateBuilder() {}

            public CompositeStateBuilder setTextureState(EmptyTextureStateShard textureState) {
                this.textureState = textureState;
                return this;
            }

            public CompositeStateBuilder setShaderState(ShaderStateShard shaderState) {
                this.shaderState = shaderState;
                return this;
            }

            public CompositeStateBuilder setTransparencyState(TransparencyStateShard transparencyState) {
                this.transparencyState = transparencyState;
                return this;
            }

            public CompositeStateBuilder setWriteMaskState(WriteMaskStateShard writeMaskState) {
                this.writeMaskState = writeMaskState;
                return this;
            }

            public CompositeState createCompositeState(boolean outline) {
                return new CompositeState(textureState, shaderState, transparencyState, writeMaskState, outline);
            }
        }
    }
}
