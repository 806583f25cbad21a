/*
 * Ties the games to the server lifecycle. It stores the server when it starts and starts a task
 * that ticks every game in CakeGameManager.gamesMap once a second. It reads a player's game on
 * login, removes it on logout, and stops the shared timer at shutdown.
 */
package xyz.zalvevo.cakeclicker.common.listeners;

import java.util.TimerTask;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import xyz.zalvevo.cakeclicker.common.CakeClicker;
import xyz.zalvevo.cakeclicker.common.manager.CakeGameManager;

public class ServerListener {

    @SubscribeEvent
    public void onServerStarting(final ServerStartingEvent event) {
        CakeClicker.server = event.getServer();
    }

    @SubscribeEvent
    public void onServerStarted(final ServerStartedEvent event) {
        // The task runs on the Timer's own thread rather than the server thread, calling tickGame
        // on each entry present when forEach runs.
        CakeClicker.gamesTask = new TimerTask() {
            @Override
            public void run() {
                CakeGameManager.gamesMap.forEach((uuid, cakePlayer) -> cakePlayer.tickGame());
            }
        };
        // Fixed-rate scheduling starts at once with no delay, then repeats every 1000 ms.
        CakeClicker.timer.scheduleAtFixedRate(CakeClicker.gamesTask, 0L, 1000L);
    }

    @SubscribeEvent
    public void onPlayerJoin(final PlayerEvent.PlayerLoggedInEvent event) {
        // On a dedicated server the logged-in entity is a ServerPlayer, which the manager calls
        // take.
        final ServerPlayer player = (ServerPlayer) event.getEntity();
        CakeGameManager.readFromFile(player);
    }

    @SubscribeEvent
    public void onPlayerQuit(final PlayerEvent.PlayerLoggedOutEvent event) {
        final ServerPlayer player = (ServerPlayer) event.getEntity();
        CakeGameManager.removePlayer(player);
    }

    @SubscribeEvent
    public void onServerStopping(final ServerStoppingEvent event) {
        // Cancelling stops the task after any current run finishes, and purge then drops cancelled
        // tasks from the queue.
        CakeClicker.timer.cancel();
        CakeClicker.timer.purge();
    }
}
