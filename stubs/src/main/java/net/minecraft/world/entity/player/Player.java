// Stand-in for Minecraft 1.21.1's Player (host of the mod): only the members the mod calls, concrete so a
// host can build one; it keeps (and prints) the messages it is sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private int containerCounter;
    private boolean creativo;
    /** Host: every message this player was sent, in order. */
    public final List<Component> messaggi = new ArrayList<>();

    public Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        if (gameProfile.getId() != null) setUUID(gameProfile.getId());
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCreative() {
        return creativo;
    }

    /** Host: puts the player in (or out of) creative mode. */
    public void setCreativo(boolean creativo) {
        this.creativo = creativo;
    }

    /**
     * Always false here; the game answers from the player's game mode.
     */
    public boolean isSpectator() {
        return false;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack value = stack == null ? ItemStack.EMPTY : stack;
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, value);
            case OFFHAND -> inventory.offhand.set(0, value);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), value);
            default -> {
            }
        }
    }

    /** Drops the stack in front of the player (into the level's entities); null for an empty stack. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    private void riceve(Component message) {
        messaggi.add(message);
        System.out.println("[" + gameProfile.getName() + "] " + message.getString());
    }

    @Override
    public void sendSystemMessage(Component message) {
        riceve(message);
    }

    /**
     * actionBar is ignored here, so both kinds of message land in messaggi.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        riceve(message);
    }

    /**
     * Opens the provider's menu with a new container id; on a ServerPlayer the client hook
     * {@link ServerPlayer#allApertura} then sees it with the provider's title.
     */
    public OptionalInt openMenu(MenuProvider menu) {
        if (menu == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu opened = menu.createMenu(containerCounter, inventory, this);
        if (opened == null) return OptionalInt.empty();
        containerMenu = opened;
        if (this instanceof ServerPlayer server) {
            ServerPlayer.allApertura.accept(server, menu.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    /** Closes the open menu (its removed runs) and goes back to the inventory menu. */
    public void closeContainer() {
        if (containerMenu != inventoryMenu) {
            containerMenu.removed(this);
            containerMenu = inventoryMenu;
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && containerMenu != inventoryMenu && !containerMenu.stillValid(this)) {
            closeContainer();
        }
    }
}
