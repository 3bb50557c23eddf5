// Stand-in for Minecraft 1.21.1's MultiPlayerGameMode (host of the mod): a menu button click goes straight to the
// server player's open menu (one process, no packets).
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final ServerPlayer serverPlayer;

    /** Host: the game mode of the client behind that server player. */
    public MultiPlayerGameMode(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** What the server does with the click packet: the open menu's clickMenuButton, then broadcastChanges. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu == null || menu.containerId != containerId) {
            System.out.println("[client] button " + buttonId + " for container " + containerId + " ignored: not open");
            return;
        }
        // No stillValid or spectator check here, unlike Minecraft's server handler.
        menu.clickMenuButton(serverPlayer, buttonId);
        menu.broadcastChanges();
    }
}
