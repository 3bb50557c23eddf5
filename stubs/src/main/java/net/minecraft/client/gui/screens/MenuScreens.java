// Stand-in for Minecraft 1.21.1's MenuScreens (host of the mod): the screen factory registered for each menu type,
// and the host's opening of that screen on a menu.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {
    }

    /** Called by RegisterMenuScreensEvent.register. */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    /** Host: builds the screen registered for the menu's type on that menu and shows it; null when none is. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Nullable
    public static Screen apri(AbstractContainerMenu menu, Inventory inventory, Component title, Minecraft minecraft) {
        ScreenConstructor factory = SCREENS.get(menu.getType());
        if (factory == null) {
            System.out.println("[client] no screen registered for menu type " + menu.getType());
            return null;
        }
        Screen screen = (Screen) factory.create(menu, inventory, title);
        minecraft.setScreen(screen);
        return screen;
    }

    /**
     * Minecraft bounds U by {@code Screen & MenuAccess<T>}; javac 17 cannot then infer the mod's implicit lambdas
     * given to RegisterMenuScreensEvent.register, so here the bound is {@code MenuAccess<?>} (register keeps the
     * exact one).
     */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<?>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
