// Stand-in for Minecraft 1.21.1's ArmorMaterial (host of the mod): only what armour items need here
// (defence per piece, enchantability, toughness, knockback resistance).
package net.minecraft.world.item;

import java.util.Map;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, int enchantmentValue, float toughness,
                            float knockbackResistance) {
    public int getDefense(ArmorItem.Type type) {
        return defense.getOrDefault(type, 0);
    }
}
