// Stand-in for Minecraft 1.21.1's RenderStateShard (host of the mod): named pieces of render state, nothing drawn.
// Constants and nested classes are public here, as NeoForge's access transformer makes them.
package net.minecraft.client.renderer;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected final String name;

    public static final ShaderStateShard RENDERTYPE_EYES_SHADER = new ShaderStateShard("rendertype_eyes");
    public static final ShaderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER =
            new ShaderStateShard("rendertype_entity_translucent_emissive");
    public static final ShaderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_CULL_SHADER =
            new ShaderStateShard("rendertype_entity_translucent_cull");

    public static final TransparencyStateShard NO_TRANSPARENCY = new TransparencyStateShard("no_transparency");
    public static final TransparencyStateShard ADDITIVE_TRANSPARENCY = new TransparencyStateShard("additive_transparency");
    public static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency");

    public static final WriteMaskStateShard COLOR_DEPTH_WRITE = new WriteMaskStateShard(true, true);
    public static final WriteMaskStateShard COLOR_WRITE = new WriteMaskStateShard(true, false);

    public static final EmptyTextureStateShard NO_TEXTURE = new EmptyTextureStateShard();

    /**
     * setupState and clearState are dropped, so no shard changes render state; Minecraft's keeps
     * them and runs them in setupRenderState and clearRenderState.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }

    private static final Runnable NIENTE = () -> {};

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(Runnable setupState, Runnable clearState) {
            super("texture", setupState, clearState);
        }

        EmptyTextureStateShard() {
            this(NIENTE, NIENTE);
        }
    }

    /**
     * Minecraft's binds this texture with the blur and mipmap flags during setup; here the flags
     * only appear in toString.
     */
    public static class TextureStateShard extends EmptyTextureStateShard {
        private final Optional<ResourceLocation> texture;
        private final boolean blur;
        private final boolean mipmap;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super(NIENTE, NIENTE);
            this.texture = Optional.of(texture);
            this.blur = blur;
            this.mipmap = mipmap;
        }

        @Override
        public String toString() { return name + "[" + texture.get() + "(blur=" + blur + ", mipmap=" + mipmap + ")]"; }
    }

    public static class ShaderStateShard extends RenderStateShard {
        /** Host plumbing: a shader known by name only. */
        public ShaderStateShard(String shader) {
            super("shader[" + shader + "]", NIENTE, NIENTE);
        }
    }

    /**
     * Minecraft's transparency shards set up blending; here only the name is kept.
     */
    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name) {
            super(name, NIENTE, NIENTE);
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        private final boolean writeColor;
        private final boolean writeDepth;

        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            super("write_mask_state", NIENTE, NIENTE);
            this.writeColor = writeColor;
            this.writeDepth = writeDepth;
        }

        @Override
        public String toString() { return name + "[writeColor=" + writeColor + ", writeDepth=" + writeDepth + "]"; }
    }
}
