package it.sydetro.tempra.rete;

import io.netty.buffer.ByteBuf;

import it.sydetro.tempra.progetto.MenuTavolozza;
import it.sydetro.tempra.progetto.Progetto;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Dal client al server con il disegno fatto sulla tavolozza: i pixel,
 * il flag dell'icona e la quantita'.
 *
 * <p>I pixel arrivano come stringa di 2304 caratteri, ognuno una cifra in
 * base 36 compresa tra 0 e 20.
 */
public record PacchettoDisegno(String pixel, boolean icona, int quanti)
        implements CustomPacketPayload {

    /**
     * The id "tempra:disegno" must match on client and server.
     */
    public static final Type<PacchettoDisegno> TIPO = new Type<>(
        ResourceLocation.fromNamespaceAndPath("tempra", "disegno"));

    public static final StreamCodec<ByteBuf, PacchettoDisegno> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, PacchettoDisegno::pixel,
            ByteBufCodecs.BOOL, PacchettoDisegno::icona,
            ByteBufCodecs.VAR_INT, PacchettoDisegno::quanti,
            PacchettoDisegno::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TIPO;
    }

    /** Applica il disegno alla tavolozza aperta dal giocatore. */
    public static void ricevi(PacchettoDisegno pacchetto, IPayloadContext contesto) {
        // Work is moved to the main thread before touching the player's menu.
        contesto.enqueueWork(() -> {
            AbstractContainerMenu menu = contesto.player().containerMenu;

            // Ignored if the player has since closed the palette or opened another menu.
            if (!(menu instanceof MenuTavolozza tavolozza)) {
                return;
            }

            String pixel = pacchetto.pixel();

            // Un pacchetto di lunghezza sbagliata viene ignorato.
            if (pixel.length() != Progetto.CASELLE) {
                return;
            }

            // One invalid character discards the whole packet, not just that pixel.
            for (int i = 0; i < pixel.length(); i++) {
                // Character.digit returns -1 for non-base-36 characters, which the check below
                // rejects; for example 'k' gives 20 and passes, 'l' gives 21 and fails.
                int cifra = Character.digit(pixel.charAt(i), 36);

                // Sono ammessi solo i valori da 0 a 20.
                if (cifra < 0 || cifra > Progetto.MASSIMO_MATERIALI) {
                    return;
                }
            }

            // Quantity is clamped to 1..20: 0 or negatives become 1, 50 becomes 20.
            int quanti = Math.max(1, Math.min(Progetto.MASSIMO_MATERIALI,
                pacchetto.quanti()));

            tavolozza.importa(pixel, pacchetto.icona(), quanti);
        });
    }
}
