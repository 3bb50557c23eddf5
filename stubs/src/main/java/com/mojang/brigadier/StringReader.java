// Stand-in for Mojang brigadier's StringReader (host of the mod): the text an argument parses.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    /** Reads up to the next space. */
    public String readUnquotedString() {
        // This stops only at a space. Brigadier's reader stops at any character that is not
        // allowed unquoted.
        int inizio = cursor;
        while (canRead() && string.charAt(cursor) != ' ') cursor++;
        return string.substring(inizio, cursor);
    }
}
