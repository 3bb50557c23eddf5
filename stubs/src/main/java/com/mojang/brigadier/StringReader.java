// Stand-in for Mojang brigadier's StringReader (host of the mod): the text an argument parses.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /** Reads up to the next space. */
    public String readUnquotedString() {
        int inizio = cursor;
        while (canRead() && string.charAt(cursor) != ' ') cursor++;
        return string.substring(inizio, cursor);
    }
}
