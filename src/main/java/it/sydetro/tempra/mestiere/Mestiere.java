package it.sydetro.tempra.mestiere;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Licenza e punti del mestiere di ogni giocatore.
 *
 * Sono attachment sul giocatore, salvati e conservati anche dopo la morte.
 */
public final class Mestiere {

    private static final DeferredRegister<AttachmentType<?>> REGISTRO =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "tempra");

    /** Se il giocatore può forgiare. */
    public static final Supplier<AttachmentType<Boolean>> LICENZA = REGISTRO.register(
            "licenza",
            () -> AttachmentType.builder(() -> false)
                    .serialize(Codec.BOOL)
                    .copyOnDeath()
                    .build());

    /** I punti messi da parte forgiando: da lì si leggono il grado e quanto resta per il prossimo. */
    public static final Supplier<AttachmentType<Integer>> PUNTI = REGISTRO.register(
            "punti",
            () -> AttachmentType.builder(() -> 0)
                    .serialize(Codec.INT)
                    .copyOnDeath()
                    .build());

    private Mestiere() {
    }

    public static void registra(IEventBus busDellaMod) {
        REGISTRO.register(busDellaMod);
    }

    public static boolean abilitato(Player chi) {
        return chi.getData(LICENZA.get());
    }

    public static void abilita(Player chi, boolean si) {
        chi.setData(LICENZA.get(), si);
    }

    public static int punti(Player chi) {
        return chi.getData(PUNTI.get());
    }

    /**
     * Always derived from the points, never stored, so changing the thresholds regrades existing
     * players.
     */
    public static Livello livello(Player chi) {
        return Livello.da(punti(chi));
    }

    /**
     * Mette da parte dei punti.
     *
     * @return {@code true} se con questi punti si è salito di grado
     */
    public static boolean aggiungi(Player chi, int punti) {
        // Zero or negative amounts never change the points and never report a level-up.
        if (punti <= 0) return false;
        Livello prima = livello(chi);
        // The sum is not clamped and can overflow beyond Integer.MAX_VALUE.
        chi.setData(PUNTI.get(), punti(chi) + punti);
        // A jump across several grades still reports a single true.
        return livello(chi) != prima;
    }
}
