// Stand-in for Minecraft 1.21.1's FeatureFlags (host of the mod): only the members the mod calls.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet("vanilla");

    private FeatureFlags() {
    }
}
