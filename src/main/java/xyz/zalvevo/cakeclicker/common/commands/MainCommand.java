/*
 * Registers the /cakeclicker open command for sources with permission level 2. On a dedicated
 * server it opens the cake game for the player who ran it. The handler returns 0 when the server
 * is not dedicated or the source is not a player. Otherwise it passes the player to
 * CakeGameManager.openGame.
 */
package xyz.zalvevo.cakeclicker.common.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

import xyz.zalvevo.cakeclicker.common.CakeClicker;
import xyz.zalvevo.cakeclicker.common.manager.CakeGameManager;

public class MainCommand {
    public static String commandName = "cakeclicker";

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal(commandName)
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("open").executes(MainCommand::openOption))
        );
    }

    /**
     * Returns an array holding the source and then the player, or null after logging an error when
     * the source has no player, such as the console.
     */
    public static Object[] extractContext(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Object[] extraction = new Object[] {context.getSource(), context.getSource().getPlayer()};
        if (extraction[1] == null) {
            CakeClicker.LOGGER.error("MainCommand sender is null");
            return null;
        }
        return extraction;
    }

    public static int openOption(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Integrated servers return 0 without doing anything.
        if (!context.getSource().getServer().isDedicatedServer()) {
            return 0;
        }

        Object[] extract = extractContext(context);
        if (extract == null) {
            return 0;
        }
        // Index 1 is the player, already checked for null by extractContext.
        ServerPlayer sender = (ServerPlayer) extract[1];
        CakeGameManager.openGame(sender);
        // Brigadier reads 1 as one successful execution.
        return 1;
    }
}
