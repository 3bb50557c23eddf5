// Stand-in for Minecraft 1.21.1's FeatureFlagSet (host of the mod): only the members the mod calls.
package net.minecraft.world.flag;

/** A set of feature flags; the host knows only the default set. */
public final class FeatureFlagSet {
    private final String name;

    FeatureFlagSet(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FeatureFlagSet[" + name + "]";
    }
}
