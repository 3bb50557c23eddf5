// Stand-in for NeoForge 21.1's RegisterKeyMappingsEvent (host of the mod): mod-bus event registering key mappings.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {

    public RegisterKeyMappingsEvent() {
    }

    public void register(KeyMapping key) {
        KeyMapping.registra(key);
    }
}
