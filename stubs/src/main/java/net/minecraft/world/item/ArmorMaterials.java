// Stand-in for Minecraft 1.21.1's ArmorMaterials (host of the mod): only the members the mod calls.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.Holder;

public class ArmorMaterials {
    /** Iron: 2/6/5/2 defence, enchantability 9, no toughness. */
    public static final Holder<ArmorMaterial> IRON = Holder.direct(new ArmorMaterial(Map.of(
            ArmorItem.Type.BOOTS, 2,
            ArmorItem.Type.LEGGINGS, 5,
            ArmorItem.Type.CHESTPLATE, 6,
            ArmorItem.Type.HELMET, 2,
            ArmorItem.Type.BODY, 5), 9, 0.0F, 0.0F));

    private ArmorMaterials() {
    }
}
