// Stand-in for NeoForge 21.1's PayloadRegistrar (host of the mod): keeps each payload's codec and handler
// in the NetworkRegistry.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> reader,
            IPayloadHandler<T> handler) {
        NetworkRegistry.registra(new NetworkRegistry.Registrazione<>(type, reader, handler, version,
                NetworkRegistry.Verso.SERVER));
        return this;
    }
}
