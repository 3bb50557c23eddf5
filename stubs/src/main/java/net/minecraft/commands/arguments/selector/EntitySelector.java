// Stand-in for Minecraft 1.21.1's EntitySelector (host of the mod): a player picked by name.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
    private final String nome;

    public EntitySelector(String nome) {
        this.nome = nome;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer trovato = source.giocatore(nome);
        if (trovato == null) throw new CommandSyntaxException("No player was found");
        return trovato;
    }
}
