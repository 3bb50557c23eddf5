// Stand-in for Minecraft 1.21.1's KeyMapping (host of the mod): a named key whose presses, made by the host with
// premi(), are counted and taken back one at a time by consumeClick().
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    /** Mappings registered through RegisterKeyMappingsEvent, in order. */
    private static final List<KeyMapping> REGISTRATE = new ArrayList<>();

    private final InputConstants.Type type;
    private final int keyCode;
    private int clickCount;

    /**
     * Name and category are ignored here. Minecraft's constructor keeps them and records the
     * mapping by name.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.type = type;
        this.keyCode = keyCode;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Host: one press of this key. */
    public void premi() {
        clickCount++;
    }

    /** Host: keeps a mapping registered by RegisterKeyMappingsEvent. */
    public static void registra(KeyMapping mapping) {
        if (!REGISTRATE.contains(mapping)) REGISTRATE.add(mapping);
    }

    /** Host: a press of a keyboard key (GLFW code) for every registered mapping bound to it; false if none is. */
    public static boolean premiCodice(int keyCode) {
        boolean trovata = false;
        for (KeyMapping m : REGISTRATE) {
            if (m.type == InputConstants.Type.KEYSYM && m.keyCode == keyCode) {
                m.premi();
                trovata = true;
            }
        }
        return trovata;
    }
}
