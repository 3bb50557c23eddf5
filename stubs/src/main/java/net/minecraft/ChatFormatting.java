// Stand-in for Minecraft 1.21.1's ChatFormatting (host of the mod): the colours and format codes the mod uses.
package net.minecraft;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * Minecraft's enum has all sixteen colours; this stub has only six.
 */
public enum ChatFormatting {
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    GREEN('a', 0x55FF55),
    AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555),
    WHITE('f', 0xFFFFFF),
    OBFUSCATED('k'),
    BOLD('l'),
    STRIKETHROUGH('m'),
    UNDERLINE('n'),
    ITALIC('o'),
    RESET('r', null);

    public static final char PREFIX_CODE = '\u00a7';

    private final char code;
    @Nullable private final Integer color;

    ChatFormatting(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    ChatFormatting(char code) {
        this(code, null);
    }

    /** The RGB colour, or null for a format code. */
    @Nullable
    public Integer getColor() { return color; }

    public String getName() { return name().toLowerCase(Locale.ROOT); }

    @Override
    public String toString() { return "" + PREFIX_CODE + code; }
}
