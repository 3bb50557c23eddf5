// Stand-in for Minecraft 1.21.1's AbstractContainerMenu (host of the mod): only the members the mod calls,
// plus the host's slot-click gesture poni.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    /** Host: how many times broadcastChanges found something changed since the menu opened. */
    public int trasmissioni;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /** Compares slots and data slots with what was last sent; counts a send when something changed. */
    public void broadcastChanges() {
        boolean changed = false;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (!ItemStack.matches(lastSlots.get(i), now)) {
                lastSlots.set(i, now.copy());
                changed = true;
            }
        }
        for (DataSlot dataSlot : dataSlots) {
            if (dataSlot.checkAndClearUpdateFlag()) changed = true;
        }
        if (changed) trasmissioni++;
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    /** Called when the menu closes. */
    public void removed(Player player) {
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /** Gives the container's items back to the player (dropped when the player has left). */
    protected void clearContainer(Player player, Container container) {
        // The game also drops for a dead player, and hands items back only to a ServerPlayer.
        boolean gone = player instanceof ServerPlayer server && server.hasDisconnected();
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            if (stack.isEmpty()) continue;
            if (gone) {
                player.drop(stack, false);
            } else {
                player.getInventory().placeItemBackInInventory(stack);
            }
        }
    }

    /**
     * Host gesture: a click that puts {@code stack} into slot number {@code slot} of this menu.
     * Refused (false, nothing changes) where the slot is inactive or does not accept the stack.
     */
    public boolean poni(int slot, ItemStack stack) {
        Slot target = slots.get(slot);
        if (!target.isActive() || (!stack.isEmpty() && !target.mayPlace(stack))) {
            return false;
        }
        target.setByPlayer(stack);
        broadcastChanges();
        return true;
    }
}
