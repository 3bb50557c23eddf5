// Stand-in for the Dynamic Lights mod's DynamicLights (atomicstryker, host of the mod): keeps the light
// sources added and tells the light at an entity (the brightest source attached to it).
package atomicstryker.dynamiclights.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;

public final class DynamicLights {
    private static final List<IDynamicLightSource> SORGENTI = new CopyOnWriteArrayList<>();

    public static void addLightSource(IDynamicLightSource source) {
        if (source.getAttachmentEntity() == null) return;
        if (!SORGENTI.contains(source)) SORGENTI.add(source);
    }

    public static void removeLightSource(IDynamicLightSource source) {
        SORGENTI.remove(source);
    }

    /** Host plumbing: the light at an entity, 0 without sources. */
    public static int luceDi(Entity entity) {
        int luce = 0;
        for (IDynamicLightSource s : SORGENTI) {
            if (s.getAttachmentEntity() == entity) luce = Math.max(luce, s.getLightLevel());
        }
        return luce;
    }

    /** Host plumbing: the sources attached to an entity. */
    public static List<IDynamicLightSource> sorgentiDi(Entity entity) {
        List<IDynamicLightSource> sue = new ArrayList<>();
        for (IDynamicLightSource s : SORGENTI) {
            if (s.getAttachmentEntity() == entity) sue.add(s);
        }
        return sue;
    }

    /** Host plumbing: every source. */
    public static List<IDynamicLightSource> sorgenti() {
        return List.copyOf(SORGENTI);
    }
}
