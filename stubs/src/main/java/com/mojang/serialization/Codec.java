// Stand-in for Mojang DataFixerUpper's Codec (host of the mod): encodes to and decodes from Gson JSON.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * A two-way conversion between values and JSON. Host methods: {@link #codifica} (value to JSON) and
 * {@link #decodifica} (JSON to value; throws IllegalArgumentException on data it cannot read).
 */
public interface Codec<A> {
    JsonElement codifica(A value);

    A decodifica(JsonElement json);

    Codec<Boolean> BOOL = semplice(JsonPrimitive::new, json -> {
        JsonPrimitive p = primitive(json);
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsNumber().intValue() != 0;
        throw new IllegalArgumentException("Not a boolean: " + json);
    });

    Codec<Integer> INT = semplice(JsonPrimitive::new, json -> number(json).intValue());

    Codec<Double> DOUBLE = semplice(JsonPrimitive::new, json -> number(json).doubleValue());

    Codec<String> STRING = semplice(JsonPrimitive::new, json -> {
        JsonPrimitive p = primitive(json);
        if (!p.isString()) throw new IllegalArgumentException("Not a string: " + json);
        return p.getAsString();
    });

    /** A required field of a record. */
    default MapCodec<A> fieldOf(String name) {
        return MapCodec.campo(name, this, null, false);
    }

    /** A field that may be missing: it decodes as the default, and the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.campo(name, this, defaultValue, true);
    }

    default Codec<List<A>> listOf() {
        return semplice(list -> {
            JsonArray array = new JsonArray();
            for (A a : list) array.add(codifica(a));
            return array;
        }, json -> {
            if (!json.isJsonArray()) throw new IllegalArgumentException("Not a list: " + json);
            List<A> out = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) out.add(decodifica(e));
            return List.copyOf(out);
        });
    }

    /** Host plumbing: a codec from its two conversions. */
    static <A> Codec<A> semplice(Function<A, JsonElement> encode, Function<JsonElement, A> decode) {
        return new Codec<>() {
            @Override
            public JsonElement codifica(A value) {
                return encode.apply(value);
            }

            @Override
            public A decodifica(JsonElement json) {
                return decode.apply(json);
            }
        };
    }

    private static JsonPrimitive primitive(JsonElement json) {
        if (json == null || !json.isJsonPrimitive()) throw new IllegalArgumentException("Not a primitive: " + json);
        return json.getAsJsonPrimitive();
    }

    private static Number number(JsonElement json) {
        JsonPrimitive p = primitive(json);
        if (!p.isNumber()) throw new IllegalArgumentException("Not a number: " + json);
        return p.getAsNumber();
    }
}
