// Stand-in for Minecraft 1.21.1's DefaultedRegistry (host of the mod): only the members the mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A registry whose lookups of an unknown id answer the default entry (e.g. minecraft:air). */
public interface DefaultedRegistry<T> extends Registry<T> {
    @NotNull
    @Override
    ResourceLocation getKey(T value);

    @NotNull
    @Override
    T get(@Nullable ResourceLocation name);
}
