// Stand-in for NeoForge 21.1's Dist (host of the mod): the physical side.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
