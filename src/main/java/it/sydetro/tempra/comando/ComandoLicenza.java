/*
 * Registers commands that grant, revoke and check a player's blacksmith licence, under /tempra
 * licenza, with /licenza as a shortcut to the same branches. Every branch needs permission level 2
 * and takes one player argument. dai and togli go through cambia, which sets the flag with
 * Mestiere.abilita and tells both the sender and the target. stato reads the flag and the points,
 * turns the points into a Livello and replies only to the sender.
 */
package it.sydetro.tempra.comando;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import it.sydetro.tempra.mestiere.Livello;
import it.sydetro.tempra.mestiere.Mestiere;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Chi e' fabbro e chi no: la licenza si da', si toglie e si controlla per comando.
 */
@EventBusSubscriber(modid = "tempra")
public final class ComandoLicenza {

    private ComandoLicenza() {}

    /**
     * Runs on each RegisterCommandsEvent. The /tempra tree must be registered first, because the
     * shortcut redirects to a child of the node that this first register call returns.
     */
    @SubscribeEvent
    public static void registra(RegisterCommandsEvent evento) {
        CommandDispatcher<CommandSourceStack> d = evento.getDispatcher();

        // The permission check sits on the licenza node; /licenza redirects there to reuse the
        // same branches, and repeats the check, since a redirect skips the target's own.
        LiteralCommandNode<CommandSourceStack> licenza = d.register(Commands.literal("tempra")
            .then(rami(Commands.literal("licenza"))));

        // Scorciatoia: /licenza invece di /tempra licenza.
        d.register(Commands.literal("licenza")
            .requires(chi -> chi.hasPermission(2))
            .redirect(licenza.getChild("licenza")));
    }

    /**
     * Adds the permission check and the three subcommands to the given literal. Only the
     * player-argument nodes have executes, so a subcommand typed without a player fails to parse
     * and does nothing.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> rami(LiteralArgumentBuilder<CommandSourceStack> radice) {
        return radice
            .requires(chi -> chi.hasPermission(2))
            .then(Commands.literal("dai")
                .then(Commands.argument("giocatore", EntityArgument.player())
                    .executes(ctx -> cambia(ctx.getSource(), EntityArgument.getPlayer(ctx, "giocatore"), true))))
            .then(Commands.literal("togli")
                .then(Commands.argument("giocatore", EntityArgument.player())
                    .executes(ctx -> cambia(ctx.getSource(), EntityArgument.getPlayer(ctx, "giocatore"), false))))
            .then(Commands.literal("stato")
                .then(Commands.argument("giocatore", EntityArgument.player())
                    .executes(ctx -> stato(ctx.getSource(), EntityArgument.getPlayer(ctx, "giocatore")))));
    }

    /**
     * The true flag on sendSuccess also broadcasts the change to operators. The target player is
     * always told, whether the licence was granted or withdrawn.
     */
    private static int cambia(CommandSourceStack chi, ServerPlayer bersaglio, boolean dai) {
        Mestiere.abilita(bersaglio, dai);
        chi.sendSuccess(() -> Component.literal(
            bersaglio.getName().getString() + (dai ? " e' un fabbro." : " non e' piu' un fabbro.")), true);
        bersaglio.sendSystemMessage(Component.literal(
            dai ? "Hai ricevuto la licenza da fabbro. La fucina adesso ti risponde."
                : "La tua licenza da fabbro e' stata ritirata."));
        // 1 is the command's result, counting one successful execution.
        return 1;
    }

    /**
     * Read-only. The false flag on sendSuccess keeps the reply to the sender alone.
     */
    private static int stato(CommandSourceStack chi, ServerPlayer bersaglio) {
        boolean si = Mestiere.abilitato(bersaglio);
        int punti = Mestiere.punti(bersaglio);
        // The level comes from the points each time it is asked for, so it is never stored
        // alongside them.
        Livello livello = Livello.da(punti);
        chi.sendSuccess(() -> Component.literal(
            bersaglio.getName().getString() + ": " + (si ? "fabbro" : "non fabbro")
                + ", " + livello.nome() + ", " + punti + " punti"), false);
        return 1;
    }
}
