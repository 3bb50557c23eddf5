// Stand-in for Minecraft 1.21.1's CommandSourceStack (host of the mod): who runs a command, its permission
// level, and where its feedback goes (printed for the console, kept as messages for a player).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Consumer<Component> uscita;
    private final Function<String, ServerPlayer> inLinea;

    /**
     * Host plumbing. {@code uscita} receives the feedback (null: the player's system messages, or
     * stdout for the console); {@code inLinea} finds an online player by name.
     */
    public CommandSourceStack(String textName, int permissionLevel, @Nullable ServerPlayer player,
                              @Nullable Consumer<Component> uscita, Function<String, ServerPlayer> inLinea) {
        this.permissionLevel = permissionLevel;
        this.uscita = uscita != null ? uscita
                : player != null ? player::sendSystemMessage
                : testo -> System.out.println(testo.getString());
        this.inLinea = inLinea;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored here. Minecraft also relays the message to other operators
        // when it is true.
        uscita.accept(message.get());
    }

    public void sendFailure(Component message) {
        uscita.accept(message);
    }

    /** Host plumbing: the online player of that name, or null. */
    @Nullable
    public ServerPlayer giocatore(String nome) {
        return inLinea.apply(nome);
    }
}
