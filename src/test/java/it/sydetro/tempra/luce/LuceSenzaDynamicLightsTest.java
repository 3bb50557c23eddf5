/*
 * Starts a host server without the dynamiclights mod and puts a glowing forged sword in a player's
 * hand. It then checks that ten ticks and logging out throw nothing and that the Dynamic Lights
 * registry stays without sources.
 */
package it.sydetro.tempra.luce;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import atomicstryker.dynamiclights.server.DynamicLights;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** Senza il mod dynamiclights caricato, l'arma luminosa in mano non fa nulla e non rompe nulla. */
class LuceSenzaDynamicLightsTest {

    @Test
    void senzaDynamicLightsNienteLuce() {
        Ospite o = Ospite.server();
        ServerPlayer steve = o.entra("Steve", false);
        // Ten cells of number 1 with glowstone as the first material, the same design kind that
        // LuceVivaTest shows giving light when the mod is loaded.
        o.inMano(steve, InteractionHand.MAIN_HAND,
                LuceVivaTest.spada(LuceVivaTest.disegno(List.of(LuceVivaTest.GLOW), 10)));
        assertDoesNotThrow(() -> o.tick(10));
        assertTrue(DynamicLights.sorgenti().isEmpty());
        assertDoesNotThrow(() -> o.esce(steve));
    }
}
