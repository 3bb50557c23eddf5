// Stand-in for Minecraft 1.21.1's ServerPlayer (host of the mod): only the members the mod calls,
// plus the hook through which the client sees a menu open.
package net.minecraft.server.level;

import java.util.function.BiConsumer;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /** Host hook: run after openMenu set containerMenu, with the menu's title (the client opens its screen). */
    public static BiConsumer<ServerPlayer, Component> allApertura = (player, title) -> { };

    private boolean disconnected;

    public ServerPlayer(Level level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    /** Sends the open menu's changes, as the server does every tick. */
    @Override
    public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
    }

    /** Host: the player left; a menu closing now drops its items instead of giving them back. */
    public void disconnect() {
        // Only sets the flag; Minecraft's also ejects passengers and wakes a sleeping player.
        disconnected = true;
    }

    public boolean hasDisconnected() {
        return disconnected;
    }
}
