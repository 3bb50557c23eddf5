// Stand-in for FML's ModList (NeoForge 21.1, host of the mod): answers which mod ids the host loaded.
package net.neoforged.fml;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static volatile ModList corrente = new ModList(Set.of());

    private final Set<String> mods;

    private ModList(Collection<String> mods) {
        this.mods = Set.copyOf(new LinkedHashSet<>(mods));
    }

    public static ModList get() {
        return corrente;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }

    /** Host plumbing: the mod ids loaded from now on. */
    public static void carica(Collection<String> modIds) {
        corrente = new ModList(modIds);
    }
}
