// Stand-in for Mojang DataFixerUpper's MapCodec (host of the mod): fields of a JSON object.
package com.mojang.serialization;

import java.util.Objects;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import org.jetbrains.annotations.Nullable;

/** Writes its fields into, and reads them from, a JSON object (host methods {@link #scrivi}, {@link #leggi}). */
public abstract class MapCodec<A> {
    public abstract void scrivi(A value, JsonObject object);

    public abstract A leggi(JsonObject object);

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** The codec of a JSON object holding these fields. */
    public Codec<A> codec() {
        return Codec.semplice(value -> {
            JsonObject object = new JsonObject();
            scrivi(value, object);
            return object;
        }, json -> {
            if (!json.isJsonObject()) throw new IllegalArgumentException("Not a map: " + json);
            return leggi(json.getAsJsonObject());
        });
    }

    /** Host plumbing: one named field (optional ones fall back to, and skip writing, their default). */
    static <A> MapCodec<A> campo(String name, Codec<A> codec, @Nullable A defaultValue, boolean optional) {
        return new MapCodec<>() {
            @Override
            public void scrivi(A value, JsonObject object) {
                if (optional && Objects.equals(value, defaultValue)) return;
                if (value == null) throw new IllegalArgumentException("Missing value for field \"" + name + "\"");
                object.add(name, codec.codifica(value));
            }

            @Override
            public A leggi(JsonObject object) {
                JsonElement json = object.get(name);
                if (json == null || json.isJsonNull()) {
                    if (optional) return defaultValue;
                    throw new IllegalArgumentException("No key " + name + " in " + object);
                }
                return codec.decodifica(json);
            }
        };
    }
}
