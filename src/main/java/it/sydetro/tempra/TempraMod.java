/*
 * Entry point of the mod: its constructor takes the mod event bus and passes it to six registry
 * classes in turn, and nothing else is kept or shared here.
 */
package it.sydetro.tempra;

import it.sydetro.tempra.mestiere.Mestiere;
import it.sydetro.tempra.registro.Armi;
import it.sydetro.tempra.registro.Blocchi;
import it.sydetro.tempra.registro.Componenti;
import it.sydetro.tempra.registro.Menu;
import it.sydetro.tempra.registro.Oggetti;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("tempra")
public final class TempraMod {

    public static final String ID = "tempra";

    public TempraMod(IEventBus busDellaMod) {
        Componenti.registra(busDellaMod);
        Oggetti.registra(busDellaMod);
        Mestiere.registra(busDellaMod);
        Blocchi.registra(busDellaMod);
        Armi.registra(busDellaMod);
        Menu.registra(busDellaMod);
    }
}
