/*
 * Applies server-sent payloads to the client's copy of the game. Each handler unpacks the data
 * object and replaces or updates the state held by ClientGameManager. It then refreshes a GameGui
 * widget only when the GUI is active and showing the matching screen. The game packet also opens
 * the GUI. The amount handler drops packets while ClientGameManager reports no valid game, so a
 * game must be set first.
 */
package xyz.zalvevo.cakeclicker.client.listeners;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import xyz.zalvevo.cakeclicker.client.game.ClientGameManager;
import xyz.zalvevo.cakeclicker.client.game.GameGui;
import xyz.zalvevo.cakeclicker.common.Utils;
import xyz.zalvevo.cakeclicker.common.objects.CakePlayer;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountData;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountPacket;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGameData;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGamePacket;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradeData;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradePacket;
import xyz.zalvevo.neolib.utilities.NeoString;

public class ClientPayloadHandler {

    public static void handleCakeGamePacketEvent(final CakeGamePacket cakeGamePacket, final IPayloadContext cakeGameEvent) {
        final CakeGameData data = cakeGamePacket.cakeData();
        final CakePlayer player = data.getPlayer();
        // The whole client game is replaced by the received player state before the GUI is opened.
        ClientGameManager.setGame(player);
        GameGui.openGui();
    }

    public static void handleCakeUpgradePacketEvent(final CakeUpgradePacket cakeUpgradePacket, final IPayloadContext cakeUpgradeEvent) {
        final CakeUpgradeData data = cakeUpgradePacket.upgradeData();
        // The game is replaced before the GUI check, so the state is kept even when no widget is
        // refreshed.
        ClientGameManager.setGame(data.getPlayer());
        if (!ClientGameManager.getGame().isGuiActive() || GameGui.gameState != GameGui.GameState.UPGRADE) return;
        // The widget keyed by the upgrade name gets two lines: the name, and the amount with no
        // decimals from Utils.longify, so an amount of 12 shows as "12".
        GameGui.upgradeScreen.setStringWidgetValue(data.getUpgradeName(), List.of(Component.literal(data.getUpgradeName()),
                Component.literal(Utils.longify(data.getUpgradeAmount()))));
    }

    public static void handleCakeAmountPacketEvent(final CakeAmountPacket cakeAmountPacket, final IPayloadContext cakeAmountEvent) {
        final CakeAmountData data = cakeAmountPacket.amountData();
        // Amount updates are ignored until a game has been set.
        if (!ClientGameManager.isValidGame())
            return;

        ClientGameManager.getGame().setAmount(data.getCakeAmount());
        // Only the main screen shows the amount, so any other state skips the widget update; the
        // stored amount has already changed.
        if (!ClientGameManager.getGame().isGuiActive() || GameGui.gameState != GameGui.GameState.MAIN) return;
        GameGui.mainScreen.setStringWidgetValue("CakeAmount", Component.literal("Amount: " + NeoString.formatNumber(
                ClientGameManager.getGame().getAmount())));
    }
}
