// Stand-in for FML's FMLPaths (NeoForge 21.1, host of the mod): the game folder is the system property
// fml.gameDir, or the working folder.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    public Path get() {
        return Path.of(System.getProperty("fml.gameDir", ".")).toAbsolutePath().normalize();
    }
}
