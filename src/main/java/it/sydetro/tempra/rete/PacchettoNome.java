package it.sydetro.tempra.rete;

import io.netty.buffer.ByteBuf;

import it.sydetro.tempra.progetto.MenuTavolozza;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Dal client al server con il nome scelto sulla tavolozza.
 */
public record PacchettoNome(String nome) implements CustomPacketPayload {

    /** Lunghezza massima del nome. */
    public static final int MASSIMO = 32;

    public static final Type<PacchettoNome> TIPO = new Type<>(
        ResourceLocation.fromNamespaceAndPath("tempra", "nome"));

    public static final StreamCodec<ByteBuf, PacchettoNome> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, PacchettoNome::nome,
            PacchettoNome::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TIPO;
    }

    /** Applica il nome, se il giocatore ha la tavolozza aperta. */
    public static void ricevi(PacchettoNome pacchetto, IPayloadContext contesto) {
        contesto.enqueueWork(() -> {
            AbstractContainerMenu menu = contesto.player().containerMenu;

            if (!(menu instanceof MenuTavolozza tavolozza)) {
                return;
            }

            // The name is always sanitized before reaching the menu, even when it is empty.
            tavolozza.rinomina(pulisci(pacchetto.nome()));
        });
    }

    /** Toglie i caratteri di controllo, tronca a {@link #MASSIMO} caratteri
     * e rimuove gli spazi ai bordi. */
    private static String pulisci(String grezzo) {
        // A null name turns into an empty string.
        if (grezzo == null) {
            return "";
        }

        StringBuilder fuori = new StringBuilder();

        for (char c : grezzo.toCharArray()) {
            // Drops characters below space and DEL (127); other characters, including non-ASCII
            // ones, are kept.
            if (c < ' ' || c == 127) {
                continue;
            }

            fuori.append(c);

            // The length is checked after each append, so at most 32 characters are kept, counted
            // before trimming; the result can be shorter once edge spaces are removed.
            if (fuori.length() >= MASSIMO) {
                break;
            }
        }

        // Trimming comes after truncation, so a name of only control characters or spaces ends up
        // empty.
        return fuori.toString().trim();
    }
}
