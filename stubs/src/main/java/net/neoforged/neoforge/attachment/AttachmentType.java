// Stand-in for NeoForge 21.1's AttachmentType (host of the mod): a kind of data a player (or other holder) carries.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import org.jetbrains.annotations.Nullable;

/** Host plumbing: {@link #valoreIniziale} gives a fresh default value; {@link #copiaAllaMorte} says if a respawn keeps it. */
public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> defaultValue;
    public final boolean copiaAllaMorte;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.copiaAllaMorte = builder.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(holder -> defaultValueSupplier.get());
    }

    /** Host plumbing: a new default value for the given holder. */
    public T valoreIniziale(@Nullable IAttachmentHolder holder) {
        return defaultValue.apply(holder);
    }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValue;
        @Nullable private Codec<T> codec;
        private boolean copyOnDeath;

        private Builder(Function<IAttachmentHolder, T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(Codec<T> codec) {
            // Only copyOnDeath checks this here; NeoForge also saves the value with it.
            this.codec = codec;
            return this;
        }

        public Builder<T> copyOnDeath() {
            if (codec == null) {
                throw new IllegalStateException("copyOnDeath requires a serializer");
            }
            copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
