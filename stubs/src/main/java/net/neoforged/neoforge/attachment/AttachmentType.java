// Stand-in for NeoForge 21.1's AttachmentType (host of the mod): a kind of data a player (or other holder) carries.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import org.jetbrains.annotations.Nullable;

/** Host plumbing: {@link #valoreIniziale()} gives a fresh default value; {@link #serializzatore()}, {@link #copiaAllaMorte()}. */
public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> defaultValue;
    @Nullable private final Codec<T> codec;
    private final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.codec = builder.codec;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(holder -> defaultValueSupplier.get());
    }

    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValueConstructor) {
        return new Builder<>(defaultValueConstructor);
    }

    /** Host plumbing: a new default value (what getData answers before any setData). */
    public T valoreIniziale() {
        return defaultValue.apply(null);
    }

    /** Host plumbing: same as {@link #valoreIniziale()}. */
    public T predefinito() {
        return valoreIniziale();
    }

    /** Host plumbing: a new default value for the given holder. */
    public T valoreIniziale(@Nullable IAttachmentHolder holder) {
        return defaultValue.apply(holder);
    }

    /** Host plumbing: the codec given to serialize, or null. */
    @Nullable
    public Codec<T> serializzatore() {
        return codec;
    }

    /** Host plumbing: whether copyOnDeath was asked. */
    public boolean copiaAllaMorte() {
        return copyOnDeath;
    }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValue;
        @Nullable private Codec<T> codec;
        private boolean copyOnDeath;

        private Builder(Function<IAttachmentHolder, T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> copyOnDeath() {
            if (codec == null) {
                throw new IllegalStateException("copyOnDeath requires a serializer");
            }
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
