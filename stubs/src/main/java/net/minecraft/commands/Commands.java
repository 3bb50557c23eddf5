// Stand-in for Minecraft 1.21.1's Commands (host of the mod): the builders the mod calls and the server's
// dispatcher, which runs a typed line and tells errors to the source.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

public class Commands {
    /**
     * Starts empty here. Minecraft's Commands registers every vanilla command in its constructor.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Host plumbing: runs the line (a leading '/' is dropped); an error goes to the source and gives 0. */
    public int esegui(CommandSourceStack source, String command) {
        String riga = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(riga, source);
        } catch (CommandSyntaxException errore) {
            source.sendFailure(Component.literal(errore.getMessage()));
            return 0;
        }
    }
}
