// Stand-in for the Dynamic Lights mod's IDynamicLightSource (atomicstryker, host of the mod): a light
// carried by an entity.
package atomicstryker.dynamiclights.server;

import net.minecraft.world.entity.Entity;

public interface IDynamicLightSource {
    Entity getAttachmentEntity();

    int getLightLevel();
}
