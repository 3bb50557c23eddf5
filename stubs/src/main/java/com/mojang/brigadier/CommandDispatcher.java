// Stand-in for Mojang brigadier's CommandDispatcher (host of the mod): registers literal trees and
// runs a typed line, words split by spaces.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Runs a line: literal children match by name, an argument child takes the word; each node
     * traversed must accept the source; a redirect goes on with the target's children.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String line = input.trim();
        // Each argument here takes exactly one space-separated word, unlike Brigadier, whose
        // argument types can read quoted or multi-word text.
        String[] words = line.isEmpty() ? new String[0] : line.split(" +");
        if (words.length == 0) throw new CommandSyntaxException("Unknown or incomplete command");
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        for (int i = 0; i < words.length; i++) {
            CommandNode<S> parent = node.getRedirect() != null ? node.getRedirect() : node;
            CommandNode<S> next = parent.getChild(words[i]);
            if (next != null && !(next instanceof LiteralCommandNode)) next = null;
            if (next == null) {
                // Only the first argument child is tried, unlike Brigadier, which tries every
                // argument child and skips a node the source cannot use instead of failing.
                for (CommandNode<S> child : parent.getChildren()) {
                    if (child instanceof ArgumentCommandNode<S, ?> argument) {
                        arguments.put(argument.getName(), argument.getType().parse(new StringReader(words[i])));
                        next = child;
                        break;
                    }
                }
            }
            if (next == null) {
                throw new CommandSyntaxException(i == 0
                        ? "Unknown or incomplete command"
                        : "Incorrect argument for command at '" + words[i] + "'");
            }
            if (!next.canUse(source)) {
                throw new CommandSyntaxException(i == 0
                        ? "Unknown or incomplete command"
                        : "Incorrect argument for command at '" + words[i] + "'");
            }
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
