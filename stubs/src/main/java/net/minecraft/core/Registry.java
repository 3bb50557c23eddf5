// Stand-in for Minecraft 1.21.1's Registry (host of the mod): only the members the mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/** A keyed store, iterated in registration order. The only implementation is {@link MappedRegistry}. */
public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    ResourceLocation getKey(T value);

    Optional<ResourceKey<T>> getResourceKey(T value);

    int size();

    @Nullable
    T get(@Nullable ResourceLocation name);

    boolean containsKey(ResourceLocation name);

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    /** Gives the holder that {@link #register} later binds to the value's key (Item keeps it). */
    Holder.Reference<T> createIntrusiveHolder(T value);

    static <T> T register(Registry<? super T> registry, String name, T value) {
        return register(registry, ResourceLocation.parse(name), value);
    }

    static <T> T register(Registry<? super T> registry, ResourceLocation name, T value) {
        registerForHolder(registry, name, value);
        return value;
    }

    @SuppressWarnings("unchecked")
    static <T> Holder.Reference<T> registerForHolder(Registry<? super T> registry, ResourceLocation name, T value) {
        // Any registry but MappedRegistry fails this cast, where Minecraft accepts any
        // WritableRegistry.
        MappedRegistry<Object> store = (MappedRegistry<Object>) registry;
        return (Holder.Reference<T>) (Holder.Reference<?>) store.register(
                ResourceKey.create((ResourceKey<? extends Registry<Object>>) store.key(), name), value);
    }
}
