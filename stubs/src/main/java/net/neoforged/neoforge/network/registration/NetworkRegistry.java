// Stand-in for NeoForge 21.1's NetworkRegistry (host of the mod): the registered payloads, by id.
package net.neoforged.neoforge.network.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    /**
     * All payloads share one map keyed by id here, whereas NeoForge keeps its registrations
     * separately for each connection protocol.
     */
    private static final Map<ResourceLocation, Registrazione<?>> PAYLOAD = new LinkedHashMap<>();

    /** Which way a payload travels. */
    public enum Verso { SERVER }

    /** One payload's registration. */
    public record Registrazione<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> tipo,
                                                               StreamCodec<? super ByteBuf, T> codec,
                                                               IPayloadHandler<T> gestore, String versione,
                                                               Verso verso) {
    }

    static synchronized void registra(Registrazione<?> r) {
        if (PAYLOAD.putIfAbsent(r.tipo().id(), r) != null) {
            throw new IllegalStateException("Payload " + r.tipo().id() + " registered twice");
        }
    }

    public static synchronized Registrazione<?> trova(ResourceLocation id) {
        return PAYLOAD.get(id);
    }

    public static synchronized List<Registrazione<?>> tutte() {
        return new ArrayList<>(PAYLOAD.values());
    }
}
