// Stand-in for NeoForge 21.1's FluidType (host of the mod): only the members the mod calls.
package net.neoforged.neoforge.fluids;

public class FluidType {
    public static final FluidType EMPTY = new FluidType(Properties.create());

    private final int lightLevel;

    public FluidType(FluidType.Properties properties) {
        this.lightLevel = properties.lightLevel;
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public static final class Properties {
        private int lightLevel;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties lightLevel(int lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }
    }
}
