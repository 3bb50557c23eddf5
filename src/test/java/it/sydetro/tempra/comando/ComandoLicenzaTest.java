/*
 * Drives the licence command from the console and from players in game. Each call's return code is
 * checked: 1 for success, 0 for failure. So are the last message sent to the console or to the
 * player, and Mestiere.abilitato. Both the "tempra licenza" form and the bare "licenza" form are
 * used.
 */
package it.sydetro.tempra.comando;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import it.sydetro.tempra.mestiere.Mestiere;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import ospite.Ospite;

/** La licenza si da', si controlla e si toglie per comando; chi non e' operatore viene respinto. */
class ComandoLicenzaTest {

    private static String ultimo(List<Component> messaggi) {
        // The text of the last message; an empty list throws.
        return messaggi.get(messaggi.size() - 1).getString();
    }

    @Test
    void licenzaPerComando() {
        Ospite ospite = Ospite.server();
        ServerPlayer steve = ospite.entra("Steve", true);
        ServerPlayer alex = ospite.entra("Alex", false);

        assertEquals(1, ospite.console("tempra licenza dai Steve"));
        assertEquals("Steve e' un fabbro.", ultimo(ospite.console));
        assertEquals("Hai ricevuto la licenza da fabbro. La fucina adesso ti risponde.", ultimo(steve.messaggi));
        assertTrue(Mestiere.abilitato(steve));

        ospite.console("tempra licenza stato Steve");
        // The grade follows the points: 0 reads as Apprendista, and after 800 more it reads as
        // Esperto.
        assertEquals("Steve: fabbro, Apprendista, 0 punti", ultimo(ospite.console));
        Mestiere.aggiungi(steve, 800);
        ospite.console("tempra licenza stato Steve");
        assertEquals("Steve: fabbro, Esperto, 800 punti", ultimo(ospite.console));

        assertEquals(1, ospite.console("licenza togli Steve"));
        assertEquals("Steve non e' piu' un fabbro.", ultimo(ospite.console));
        assertEquals("La tua licenza da fabbro e' stata ritirata.", ultimo(steve.messaggi));
        assertFalse(Mestiere.abilitato(steve));

        // An unknown player is an error told to the source.
        assertEquals(0, ospite.console("tempra licenza dai Nessuno"));
        // The vanilla player selector error reaches the console, and the call returns 0.
        assertEquals("No player was found", ultimo(ospite.console));
        assertFalse(Mestiere.abilitato(steve));

        // In game: an operator may, anyone else is refused on both paths.
        assertEquals(1, ospite.comando(steve, "licenza dai Steve"));
        assertTrue(Mestiere.abilitato(steve));
        assertEquals(0, ospite.comando(alex, "tempra licenza dai Alex"));
        assertEquals(0, ospite.comando(alex, "licenza dai Alex"));
        assertFalse(Mestiere.abilitato(alex));
    }
}
