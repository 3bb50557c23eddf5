// Stand-in for Minecraft 1.21.1's KeyMapping (host of the mod): a named key whose presses, made by the host with
// premi(), are counted and taken back one at a time by consumeClick().
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping implements Comparable<KeyMapping> {
    /** Mappings registered through RegisterKeyMappingsEvent, in order. */
    private static final List<KeyMapping> REGISTRATE = new ArrayList<>();

    private final String name;
    private final InputConstants.Type type;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int compareTo(KeyMapping other) {
        int c = category.compareTo(other.category);
        return c != 0 ? c : name.compareTo(other.name);
    }

    /** Host: one press of this key. */
    public void premi() {
        clickCount++;
    }

    /** Host: keeps a mapping registered by RegisterKeyMappingsEvent. */
    public static void registra(KeyMapping mapping) {
        if (!REGISTRATE.contains(mapping)) REGISTRATE.add(mapping);
    }

    /** Host: the registered mappings. */
    public static List<KeyMapping> registrate() {
        return List.copyOf(REGISTRATE);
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

    /** Host: forgets every registration (for a fresh client). */
    public static void svuota() {
        REGISTRATE.clear();
    }
}
