// Stand-in for NeoForge 21.1's PacketDistributor (host of the mod): a payload sent to the server is encoded
// with its registered codec, decoded, and handled at once for the server player behind the client.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    /** Host plumbing: the server player behind the client (set by the host when loaded as client). */
    public static volatile Supplier<ServerPlayer> giocatoreDelServer = () -> null;

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        consegna(payload);
        for (CustomPacketPayload altro : payloads) consegna(altro);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void consegna(CustomPacketPayload payload) {
        NetworkRegistry.Registrazione<?> r = NetworkRegistry.trova(payload.type().id());
        if (r == null || r.verso() != NetworkRegistry.Verso.SERVER) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to the server");
        }
        ServerPlayer giocatore = giocatoreDelServer.get();
        if (giocatore == null) throw new IllegalStateException("No server player to send to");
        ByteBuf buf = Unpooled.buffer();
        StreamCodec codec = r.codec();
        codec.encode(buf, payload);
        CustomPacketPayload letto = (CustomPacketPayload) codec.decode(buf);
        ((IPayloadHandler) r.gestore()).handle(letto, new Contesto(giocatore));
    }

    private record Contesto(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs the task at once on the calling thread, where NeoForge queues it for the main
            // thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
