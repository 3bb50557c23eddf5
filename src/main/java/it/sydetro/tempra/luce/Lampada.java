package it.sydetro.tempra.luce;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

/*
 * Sorgente di luce per Dynamic Lights. Il mod si cerca per riflessione, solo se e' caricato,
 * e la sorgente e' un proxy della sua interfaccia che risponde con i dati del giocatore.
 */
public final class Lampada implements InvocationHandler {

    /** Una lampada per giocatore. */
    private static final Map<UUID, Lampada> ACCESE = new ConcurrentHashMap<>();

    /* Tutto quanto si cerca UNA volta sola, e poi vale anche per i prossimi. */
    private static Class<?> interfaccia;
    /**
     * Both methods are static on the mod's central class, so they are invoked with a null
     * receiver.
     */
    private static Method   aggiungiSorgente;
    private static Method   togliSorgente;
    /**
     * Set on the first call to pronta() even if the lookup fails, so a missing mod is never
     * searched for again.
     */
    private static boolean  cercata;
    private static boolean  pronta;

    private       Player  chi;
    private       int    livello;
    private       Object  procura;
    private       Level   dove;

    private Lampada(Player chi) {
        this.chi = chi;
    }

    /* Una sola volta: o c'e' il mod e ce lo stringiamo, o non c'e' e non si parla piu' di luci. */
    private static synchronized boolean pronta() {
        if (cercata) return pronta;
        cercata = true;
        try {
            // Without the mod loaded nothing is looked up, and pronta stays false for the rest of
            // the session.
            if (!ModList.get().isLoaded("dynamiclights")) return false;
            // Any failure here, including a class or method that is not found, is caught below and
            // simply leaves lighting off.
            interfaccia      = Class.forName("atomicstryker.dynamiclights.server.IDynamicLightSource");
            Class<?> centrale = Class.forName("atomicstryker.dynamiclights.server.DynamicLights");
            aggiungiSorgente = centrale.getMethod("addLightSource", interfaccia);
            togliSorgente    = centrale.getMethod("removeLightSource", interfaccia);
            pronta = true;
        } catch (Throwable nonCe) {
            pronta = false;
        }
        return pronta;
    }

    /** Accende la lampada del giocatore a questo livello. Zero o meno la spegne. */
    public static void aggiorna(Player chi, int quanto) {
        if (!pronta()) return;
        // The map is keyed by UUID, so there is at most one lamp per player; a later call reuses
        // it and only changes its level.
        Lampada gia = ACCESE.get(chi.getUUID());
        if (quanto <= 0) {
            if (gia != null) {
                // Detach before removing from the map, otherwise the proxy would stay registered
                // with nothing left holding it.
                gia.stacca();
                ACCESE.remove(chi.getUUID());
            }
            return;
        }
        if (gia == null) {
            gia = new Lampada(chi);
            ACCESE.put(chi.getUUID(), gia);
        }
        // After a respawn the player is a new object with the same UUID: the lamp follows the
        // living one.
        gia.chi = chi;
        gia.accendi(quanto);
    }

    /** Se il giocatore se ne va, la sua lampada si stacca. */
    public static void via(Player chi) {
        Lampada gia = ACCESE.remove(chi.getUUID());
        if (gia != null) gia.stacca();
    }

    private void accendi(int quanto) {
        // The level is read live through getLightLevel, so changing it needs no re-registration.
        livello = quanto;
        /* Se cambia mondo, la luce va riattaccata al nuovo, sennò ciondola in quello vecchio. */
        if (procura != null && dove != chi.level()) stacca();
        if (procura == null) {
            procura = Proxy.newProxyInstance(
                    interfaccia.getClassLoader(),
                    new Class[]{interfaccia},
                    this);
            dove = chi.level();
            try {
                aggiungiSorgente.invoke(null, procura);
            } catch (Throwable storto) {
                // If registration fails the proxy is dropped, and the next call to accendi tries
                // again.
                procura = null;
            }
        }
    }

    private void stacca() {
        if (procura == null) return;
        try {
            togliSorgente.invoke(null, procura);
        } catch (Throwable dimenticare) {
            /* Se la rimozione fallisce non c'e' altro da fare. */
        }
        // Cleared even when removal threw, so a later accendi always registers a new proxy.
        procura = null;
        dove = null;
    }

    /*
     * Risponde per la sorgente: chi la tiene in mano e quanto brilla, piu' equals, hashCode e
     * toString del proxy. Ogni altro metodo riceve null.
     */
    @Override
    public Object invoke(Object procura, Method metodo, Object[] argomenti) {
        return switch (metodo.getName()) {
            case "getAttachmentEntity" -> chi;
            case "getLightLevel" -> livello;
            // Identity comparison, which matches identityHashCode below; this keeps removal by
            // equality consistent with the proxy that was added.
            case "equals"       -> procura == argomenti[0];
            case "hashCode"     -> System.identityHashCode(procura);
            case "toString"     -> "tempra:lampada";
            // A primitive-returning interface method other than those named here would throw when
            // it gets null.
            default              -> null;
        };
    }
}
