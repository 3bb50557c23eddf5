// Stand-in for Minecraft 1.21.1's LocalPlayer (host of the mod): the client's own player, with the server player's
// profile; messages shown to it are kept in its messaggi and printed (Player's behaviour).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }
}
