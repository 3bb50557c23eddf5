// Stand-in for Minecraft 1.21.1's SoundType (host of the mod): only the members the mod calls
// (sounds are reduced to a name, volume and pitch).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType ANVIL = new SoundType("anvil", 0.3F, 1.0F);

    private final String name;

    public SoundType(String name, float volume, float pitch) {
        // Volume and pitch are dropped.
        this.name = name;
    }

    @Override
    public String toString() {
        return "SoundType[" + name + "]";
    }
}
