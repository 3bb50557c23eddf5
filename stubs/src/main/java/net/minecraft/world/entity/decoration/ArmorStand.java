// Stand-in for Minecraft 1.21.1's ArmorStand (host of the mod): only the members the mod calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Level level, double x, double y, double z) {
        super(level);
        setPos(x, y, z);
    }

    /**
     * Both setters do nothing here, unlike the game.
     */
    public void setNoBasePlate(boolean noBasePlate) {
    }

    public void setShowArms(boolean showArms) {
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        super.setItemSlot(slot, stack);
    }
}
