// Stand-in for Mojang brigadier's CommandSyntaxException (host of the mod): a command error with its text.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
