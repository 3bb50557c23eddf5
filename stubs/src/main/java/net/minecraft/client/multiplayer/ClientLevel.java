// Stand-in for Minecraft 1.21.1's ClientLevel (host of the mod): the client's level, a Level with isClientSide true.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    public ClientLevel() {
        super(true);
    }
}
