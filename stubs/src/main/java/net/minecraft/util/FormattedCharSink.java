// Stand-in for Minecraft 1.21.1's FormattedCharSink (host of the mod): receives styled code points.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    /** Answers false to stop. */
    boolean accept(int position, Style style, int codePoint);
}
