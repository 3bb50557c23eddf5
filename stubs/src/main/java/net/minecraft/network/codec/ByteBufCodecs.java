// Stand-in for Minecraft 1.21.1's ByteBufCodecs (host of the mod): stream codecs that really write and read a netty ByteBuf.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(ByteBufCodecs::scriviVarInt, ByteBufCodecs::leggiVarInt);

    /** A VarInt byte length, then the UTF-8 bytes; refuses strings longer than 32767 characters. */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> scriviUtf(buf, s, 32767), buf -> leggiUtf(buf, 32767));

    /** The codec's JSON, written as a UTF-8 string. */
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        // Minecraft's fromCodec writes the value as an NBT tag through NbtOps; this one writes the
        // codec's JSON as a UTF-8 string, so its bytes differ.
        return StreamCodec.of(
                (buf, value) -> scriviUtf(buf, codec.codifica(value).toString(), Integer.MAX_VALUE / 3),
                buf -> codec.decodifica(JsonParser.parseString(leggiUtf(buf, Integer.MAX_VALUE / 3))));
    }

    /** Host plumbing: the 1-5 byte variable-length int. */
    static void scriviVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    static int leggiVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalArgumentException("VarInt too big");
    }

    /**
     * Failures here throw IllegalArgumentException, where Minecraft's string writer and reader
     * throw netty's EncoderException and DecoderException.
     */
    static void scriviUtf(ByteBuf buf, String s, int maxLength) {
        if (s.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        scriviVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    static String leggiUtf(ByteBuf buf, int maxLength) {
        int length = leggiVarInt(buf);
        if (length < 0 || length > (long) maxLength * 3 || length > buf.readableBytes()) {
            throw new IllegalArgumentException("Bad string length in buffer: " + length);
        }
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) {
            throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }
}
