/*
 * Keeps the one client-side CakePlayer in a static field shared by every caller, where null means
 * no game is loaded, and lets the GUI flag it active or inactive and send its full state to the
 * server.
 */
package xyz.zalvevo.cakeclicker.client.game;

import net.neoforged.neoforge.network.PacketDistributor;

import xyz.zalvevo.cakeclicker.common.objects.CakePlayer;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGameData;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGamePacket;

public class ClientGameManager {
    private static CakePlayer clientCakePlayer;

    public static CakePlayer getGame() {
        return clientCakePlayer;
    }

    public static void setGame(CakePlayer newClientCakePlayer) {
        clientCakePlayer = newClientCakePlayer;
    }

    public static boolean isValidGame() {
        return clientCakePlayer != null;
    }

    public static void invalidateGame() {
        clientCakePlayer = null;
    }

    /**
     * Needs a loaded game; after invalidateGame the null field makes this throw.
     */
    public static void setGuiActive(boolean isActive) {
        clientCakePlayer.setActive(isActive);
        PacketDistributor.sendToServer(new CakeGamePacket(new CakeGameData(clientCakePlayer)));
    }
}
