// Stand-in for Minecraft 1.21.1's InventoryScreen (host of the mod): only the entity preview the mod calls, which
// here draws nothing (the host has no entity renderer).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    private InventoryScreen() {
    }

    public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2,
            int scale, float yOffset, float angleXComponent, float angleYComponent, LivingEntity entity) {
    }
}
