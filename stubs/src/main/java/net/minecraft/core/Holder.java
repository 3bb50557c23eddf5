// Stand-in for Minecraft 1.21.1's Holder (host of the mod): only the members the mod calls.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import org.jetbrains.annotations.Nullable;

/** A value, possibly registered under a key, with the tags the host bound to it. */
public interface Holder<T> {
    T value();

    boolean isBound();

    boolean is(ResourceLocation location);

    boolean is(ResourceKey<T> resourceKey);

    boolean is(TagKey<T> tagKey);

    Stream<TagKey<T>> tags();

    Optional<ResourceKey<T>> unwrapKey();

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    /** A value that is in no registry. */
    record Direct<T>(T value) implements Holder<T> {
        @Override public boolean isBound() { return true; }
        @Override public boolean is(ResourceLocation location) { return false; }
        @Override public boolean is(ResourceKey<T> resourceKey) { return false; }
        @Override public boolean is(TagKey<T> tagKey) { return false; }
        @Override public Stream<TagKey<T>> tags() { return Stream.of(); }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    /** A registry entry: its key (bound at registration), its value and its tags. */
    class Reference<T> implements Holder<T> {
        @Nullable private ResourceKey<T> key;
        @Nullable private T value;
        private Set<TagKey<T>> tags = Set.of();

        Reference(@Nullable ResourceKey<T> key, @Nullable T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            if (key == null) {
                throw new IllegalStateException("Trying to access unbound value '" + value + "'");
            }
            return key;
        }

        @Override
        public T value() {
            if (value == null) {
                throw new IllegalStateException("Trying to access unbound value '" + key + "'");
            }
            return value;
        }

        @Override
        public boolean isBound() {
            return key != null && value != null;
        }

        @Override
        public boolean is(ResourceLocation location) {
            // An entry with no key gives false here, and is(ResourceKey) below compares the field
            // directly. In Minecraft, both is(ResourceLocation) and is(ResourceKey) go through
            // key(), so they throw on an unbound entry.
            return key != null && key.location().equals(location);
        }

        @Override
        public boolean is(ResourceKey<T> resourceKey) {
            return key == resourceKey;
        }

        @Override
        public boolean is(TagKey<T> tagKey) {
            return tags.contains(tagKey);
        }

        @Override
        public Stream<TagKey<T>> tags() {
            return tags.stream();
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(key);
        }

        /** Host: replaces this entry's tags. */
        public void bindTags(Collection<TagKey<T>> tags) {
            this.tags = Set.copyOf(new LinkedHashSet<>(tags));
        }

        void bindKey(ResourceKey<T> key) {
            if (this.key != null && key != this.key) {
                throw new IllegalStateException("Can't change holder key: existing=" + this.key + ", new=" + key);
            }
            this.key = key;
        }

        void bindValue(T value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
