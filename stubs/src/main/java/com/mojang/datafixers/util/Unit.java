// Stand-in for Mojang DataFixerUpper's Unit (host of the mod): the single "nothing" value.
package com.mojang.datafixers.util;

public enum Unit {
    INSTANCE;

    @Override
    public String toString() {
        return "Unit";
    }
}
