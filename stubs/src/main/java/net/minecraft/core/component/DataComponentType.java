// Stand-in for Minecraft 1.21.1's DataComponentType (host of the mod): only the members the mod calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/** The type of a data component: its codec (saved form) and its stream codec (network form). */
public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    class Builder<T> {
        /**
         * Both codecs are dropped here; Minecraft's builder keeps them for saving and syncing.
         */
        public Builder<T> persistent(Codec<T> codec) {
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> streamCodec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new SimpleType<>();
        }

        static class SimpleType<T> implements DataComponentType<T> {
            @Override
            public String toString() {
                ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
                return id == null ? "[unregistered component type]" : id.toString();
            }
        }
    }
}
