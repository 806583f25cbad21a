/*
 * Applies client payloads to the games held on the server. The game and upgrade handlers take the
 * full player object from the packet and drop it unless its UUID matches the sending connection's
 * player. The amount handler instead looks the player up by the sender's UUID. Accepted state goes
 * into CakeGameManager, a game packet is also saved to the data file, and an upgrade is answered
 * with the updated game.
 */
package xyz.zalvevo.cakeclicker.common.listeners;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import xyz.zalvevo.cakeclicker.common.manager.CakeGameManager;
import xyz.zalvevo.cakeclicker.common.objects.CakePlayer;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountData;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountPacket;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGameData;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGamePacket;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradeData;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradePacket;

public class ServerPayloadHandler {

    public static void handleCakeGamePacketEvent(final CakeGamePacket cakeGamePacket, final IPayloadContext cakeGameEvent) {
        final CakeGameData data = cakeGamePacket.cakeData();
        final CakePlayer player = data.getPlayer();
        // A packet carrying another player's UUID is ignored, so a client can only replace its own
        // game.
        if (!player.getPlayerUUID().equals(cakeGameEvent.player().getUUID())) return;
        CakeGameManager.updatePlayer(player);
        CakeGameManager.saveToFile(player);
    }

    public static void handleCakeUpgradePacketEvent(final CakeUpgradePacket cakeUpgradePacket, final IPayloadContext cakeUpgradeEvent) {
        final CakeUpgradeData data = cakeUpgradePacket.upgradeData();
        final CakePlayer player = data.getPlayer();
        if (!player.getPlayerUUID().equals(cakeUpgradeEvent.player().getUUID())) return;
        final String upgradeName = data.getUpgradeName();
        final int upgradeAmount = data.getUpgradeAmount();
        // The packet's player is both the target and the argument of addUpgrade, and that changed
        // object then replaces the stored game.
        player.addUpgrade(player, upgradeName, upgradeAmount);
        CakeGameManager.updatePlayer(player);
        // The reply makes the client replace its game and open the GUI through its game packet
        // handler.
        PacketDistributor.sendToPlayer((ServerPlayer) cakeUpgradeEvent.player(), new CakeGamePacket(new CakeGameData(player)));
    }

    public static void handleCakeAmountPacketEvent(final CakeAmountPacket cakeAmountPacket, final IPayloadContext cakeAmountEvent) {
        final CakeAmountData data = cakeAmountPacket.amountData();
        // Only the amount comes from the packet; the player is looked up by the sender's UUID
        // string, and unknown players are ignored.
        final CakePlayer player = CakeGameManager.getPlayer(cakeAmountEvent.player().getStringUUID());
        if (player == null) return;
        player.setAmount(data.getCakeAmount());
        CakeGameManager.updatePlayer(player);
    }
}
