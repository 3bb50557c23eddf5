// Stand-in for Minecraft 1.21.1's AbstractContainerScreen (host of the mod): a screen on a menu, centred panel,
// rendered in Minecraft's order (background and renderBg, widgets, slots through renderSlotContents, then
// renderLabels translated to the panel), input handed to the widgets, Esc or the inventory key closing it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int titleLabelX;
    protected int titleLabelY;
    protected int inventoryLabelX;
    protected int inventoryLabelY;
    protected final T menu;
    protected final Component playerInventoryTitle;
    @Nullable
    protected Slot hoveredSlot;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        // Minecraft shows the inventory's display name, "Inventory" in English.
        this.playerInventoryTitle = Component.literal("Inventory");
        this.titleLabelX = 8;
        this.titleLabelY = 6;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /**
     * Unlike Minecraft, no item carried on the cursor is drawn, and slots get no isHighlightable
     * check before the highlight.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate((float) leftPos, (float) topPos, 0.0f);
        hoveredSlot = null;
        for (Slot slot : menu.slots) {
            if (!slot.isActive()) continue;
            renderSlot(guiGraphics, slot);
            if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
                hoveredSlot = slot;
                guiGraphics.fill(slot.x, slot.y, slot.x + 16, slot.y + 16, 0x80FFFFFF);
            }
        }
        renderLabels(guiGraphics, mouseX, mouseY);
        guiGraphics.pose().popPose();
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderTransparentBackground(guiGraphics);
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
    }

    protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
        guiGraphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0x404040, false);
    }

    /**
     * Minecraft's also draws an empty slot's background icon; here only the item and its
     * decorations are drawn.
     */
    protected void renderSlot(GuiGraphics guiGraphics, Slot slot) {
        renderSlotContents(guiGraphics, slot.getItem(), slot, null);
    }

    /** NeoForge's hook: the item and its count (or the given text) in the slot. */
    protected void renderSlotContents(GuiGraphics guiGraphics, ItemStack itemstack, Slot slot, @Nullable String countString) {
        int seed = slot.x + slot.y * imageWidth;
        guiGraphics.renderItem(itemstack, slot.x, slot.y, seed);
        guiGraphics.renderItemDecorations(font, itemstack, slot.x, slot.y, countString);
    }

    /** The hovered slot's item name, as Minecraft's item tooltip (first line). */
    protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
        // Minecraft shows the tooltip only while the cursor carries nothing, and with all its
        // lines.
        if (hoveredSlot != null && hoveredSlot.hasItem()) {
            guiGraphics.renderTooltip(font, hoveredSlot.getItem().getHoverName(), x, y);
        }
    }

    protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        double px = mouseX - leftPos;
        double py = mouseY - topPos;
        return px >= x - 1 && px < x + width + 1 && py >= y - 1 && py < y + height + 1;
    }

    /**
     * Only the widgets see clicks; unlike Minecraft, clicking a slot moves no items.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Minecraft matches the inventory key binding rather than a fixed code, and also handles
        // the hotbar and drop keys.
        if (super.keyPressed(keyCode, scanCode, modifiers)) return true;
        // The inventory key (E by default) closes a container screen too.
        if (keyCode == 69) {
            // Screen's onClose only clears the screen; Minecraft's container screen also closes
            // the player's container.
            onClose();
            return true;
        }
        return false;
    }

    @Override
    public T getMenu() {
        return menu;
    }
}
