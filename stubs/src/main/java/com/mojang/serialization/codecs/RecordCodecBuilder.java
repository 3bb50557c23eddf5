// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder (host of the mod): codecs of records, as JSON objects.
package com.mojang.serialization.codecs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** One field of a record O (or, once applied, the whole record): how to write it from O and read it back. */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final BiConsumer<O, JsonObject> writer;
    private final Function<JsonObject, F> reader;

    private RecordCodecBuilder(BiConsumer<O, JsonObject> writer, Function<JsonObject, F> reader) {
        this.writer = writer;
        this.reader = reader;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>((o, json) -> codec.scrivi(getter.apply(o), json), codec::leggi);
    }

    /**
     * Codecs made here write and read only Gson JSON objects, unlike DataFixerUpper, whose record
     * codecs work with any DynamicOps format.
     */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = (RecordCodecBuilder<O, O>) builder.apply(new Instance<>());
        return new MapCodec<O>() {
            @Override
            public void scrivi(O value, JsonObject object) {
                record.writer.accept(value, object);
            }

            @Override
            public O leggi(JsonObject object) {
                return record.reader.apply(object);
            }
        }.codec();
    }

    public static final class Mu<O> implements K1 {
    }

    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
        @Override
        public <R> App<RecordCodecBuilder.Mu<O>, R> combina(List<? extends App<RecordCodecBuilder.Mu<O>, ?>> parti,
                                                             Function<Object[], R> costruttore) {
            List<RecordCodecBuilder<O, ?>> fields = new ArrayList<>();
            for (App<RecordCodecBuilder.Mu<O>, ?> part : parti) fields.add((RecordCodecBuilder<O, ?>) part);
            return new RecordCodecBuilder<O, R>((o, json) -> {
                for (RecordCodecBuilder<O, ?> field : fields) field.writer.accept(o, json);
            }, json -> {
                Object[] values = new Object[fields.size()];
                // The first field that cannot be read throws and stops decoding, unlike
                // DataFixerUpper, which reports such failures as a DataResult error instead of
                // throwing.
                for (int i = 0; i < values.length; i++) values[i] = fields.get(i).reader.apply(json);
                return costruttore.apply(values);
            });
        }

        public static final class Mu<O> implements Applicative.Mu {
        }
    }
}
