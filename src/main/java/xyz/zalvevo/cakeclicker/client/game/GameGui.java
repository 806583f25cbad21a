/*
 * Builds the two Cake Clicker screens, the main clicker and the upgrade shop, as widget grids
 * around the current CakePlayer, and remembers which one was last open. openGui is the entry
 * point: it does nothing without a loaded game, otherwise marks the game active and reopens the
 * remembered screen. Clicks change the player locally and push its whole state to the server,
 * while upgrade buttons only send a purchase request. Closing either screen stamps the close time,
 * marks the game inactive and clears it, so openGui stays inert until a new game is set.
 */
package xyz.zalvevo.cakeclicker.client.game;

import java.time.Instant;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

import xyz.zalvevo.cakeclicker.common.Utils;
import xyz.zalvevo.cakeclicker.common.objects.CakePlayer;
import xyz.zalvevo.cakeclicker.common.objects.CakeTextures;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGameData;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGamePacket;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradeData;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradePacket;
import xyz.zalvevo.neolib.gui.NeoScreen;
import xyz.zalvevo.neolib.gui.NeoScreenGrid;
import xyz.zalvevo.neolib.utilities.NeoString;

public class GameGui {

    /**
     * Set by each open method and read by openGui, so reopening returns to the last screen shown;
     * NA is the start value and leads to the main screen.
     */
    public static GameState gameState = GameState.NA;
    /**
     * Each open method nulls the other screen field, so at most one of mainScreen and
     * upgradeScreen is non-null at a time.
     */
    public static NeoScreen mainScreen;
    public static NeoScreen upgradeScreen;

    public static void openMainGui(CakePlayer cakePlayer) {
        gameState = GameState.MAIN;
        upgradeScreen = null;

        // The widget ids given here, such as "CakeAmount", are the keys the button handlers use
        // later to update a widget's text.
        NeoScreenGrid mainScreenGrid = new NeoScreenGrid(20, 20, 2, 13, 13)
                .addStringWidget(5, 1, 3, 1, "CakeAmount", Component.literal("Amount: " + NeoString.formatNumber(cakePlayer.getAmount())))
                .addItemWidget(4, 2, 5, 5, "CakeItem", BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("minecraft", "cake")))
                .addStringWidget(5, 7, 3, 1, "CakePerSecond", Component.literal("CPS: " + NeoString.formatNumber(cakePlayer.getPerSecond())))
                .addButtonWidget(5, 8, 3, 1, "CakePressButton", Component.literal("Cake"), null, false, (screen, neoScreenGrid, button) -> {
                    // One click adds exactly one cake to the local player, sends the whole player
                    // state to the server, and then relabels only the amount widget, so an amount
                    // of 41 shows 42. The CPS label is not refreshed here.
                    cakePlayer.addAmount(1.0D);
                    PacketDistributor.sendToServer(new CakeGamePacket(new CakeGameData(cakePlayer)));
                    screen.setStringWidgetValue("CakeAmount", Component.literal("Amount: " + NeoString.formatNumber(cakePlayer.getAmount())));
                })
                .addButtonWidget(4, 10, 5, 1, "CakeUpgradeButton", Component.literal("Upgrades"), null, false, (screen, neoScreenGrid, button) -> openUpgradeGui(cakePlayer))
                .addButtonWidget(5, 11, 3, 1, "ExitButton", Component.literal("Exit"), null, false, (screen, neoScreenGrid, button) -> NeoScreen.close());

        // Runs when the screen closes. The order matters: the close time is written in epoch
        // seconds, then setGuiActive sends that state while the player is still set, and only then
        // is the game cleared, because setGuiActive would throw on a null game.
        mainScreen = new NeoScreen(UUID.randomUUID(), Component.literal("Cake Clicker"), CakeTextures.CAKE, mainScreenGrid, neoScreenGrid -> {
            ClientGameManager.getGame().setLastOpened(Instant.now().getEpochSecond());
            ClientGameManager.setGuiActive(false);
            ClientGameManager.invalidateGame();
        });
        mainScreen.show(true);
    }

    /**
     * Reads upgrade slots 0 to 6 by fixed index, so the player's upgrade array needs at least
     * seven entries. Owned counts, costs and CPS values are copied into the labels once, when the
     * screen is built. Each arrow button only sends a CakeUpgradePacket with the upgrade's name
     * and a count of 1. Nothing on this screen changes the player or refreshes a label.
     */
    public static void openUpgradeGui(CakePlayer cakePlayer) {
        gameState = GameState.UPGRADE;
        mainScreen = null;

        NeoScreenGrid upgradesScreenGrid = new NeoScreenGrid(20, 20, 2, 13, 13)
                .addStringWidget(1, 2, 3, 1, "Foraging", List.of(Component.literal("Foraging"), Component.literal("Owned: " + Utils.longify(cakePlayer.getUpgrades()[0].getAmount()))))
                .addButtonWidget(5, 2, 1, 1, "ForagingUpgrade", Component.literal("\u2191"), Component.literal("Cost: " + Utils.longify(cakePlayer.getUpgrades()[0].calculateUpgradePrice()) + "\nCPS: " + Utils.longify(cakePlayer.getUpgrades()[0].getValue())), false, (screen, grid, button) -> PacketDistributor.sendToServer(new CakeUpgradePacket(new CakeUpgradeData(cakePlayer, "Foraging", 1))))
                .addStringWidget(1, 4, 3, 1, "CoalMines", List.of(Component.literal("CoalMines"), Component.literal("Owned: " + Utils.longify(cakePlayer.getUpgrades()[1].getAmount()))))
                .addButtonWidget(5, 4, 1, 1, "CoalMinesUpgrade", Component.literal("\u2191"), Component.literal("Cost: " + Utils.longify(cakePlayer.getUpgrades()[1].calculateUpgradePrice()) + "\nCPS: " + Utils.longify(cakePlayer.getUpgrades()[1].getValue())), false, (screen, grid, button) -> PacketDistributor.sendToServer(new CakeUpgradePacket(new CakeUpgradeData(cakePlayer, "CoalMines", 1))))
                .addStringWidget(1, 6, 3, 1, "TradingHall", List.of(Component.literal("TradingHall"), Component.literal("Owned: " + Utils.longify(cakePlayer.getUpgrades()[2].getAmount()))))
                .addButtonWidget(5, 6, 1, 1, "TradingHallUpgrade", Component.literal("\u2191"), Component.literal("Cost: " + Utils.longify(cakePlayer.getUpgrades()[2].calculateUpgradePrice()) + "\nCPS: " + Utils.longify(cakePlayer.getUpgrades()[2].getValue())), false, (screen, grid, button) -> PacketDistributor.sendToServer(new CakeUpgradePacket(new CakeUpgradeData(cakePlayer, "TradingHall", 1))))
                .addStringWidget(1, 8, 3, 1, "IronFarm", List.of(Component.literal("IronFarm"), Component.literal("Owned: " + Utils.longify(cakePlayer.getUpgrades()[3].getAmount()))))
                .addButtonWidget(5, 8, 1, 1, "IronFarmUpgrade", Component.literal("\u2191"), Component.literal("Cost: " + Utils.longify(cakePlayer.getUpgrades()[3].calculateUpgradePrice()) + "\nCPS: " + Utils.longify(cakePlayer.getUpgrades()[3].getValue())), false, (screen, grid, button) -> PacketDistributor.sendToServer(new CakeUpgradePacket(new CakeUpgradeData(cakePlayer, "IronFarm", 1))))
                .addStringWidget(1, 10, 3, 1, "BlazeFarm", List.of(Component.literal("BlazeFarm"), Component.literal("Owned: " + Utils.longify(cakePlayer.getUpgrades()[4].getAmount()))))
                .addButtonWidget(5, 10, 1, 1, "BlazeFarmUpgrade", Component.literal("\u2191"), Component.literal("Cost: " + Utils.longify(cakePlayer.getUpgrades()[4].calculateUpgradePrice()) + "\nCPS: " + Utils.longify(cakePlayer.getUpgrades()[4].getValue())), false, (screen, grid, button) -> PacketDistributor.sendToServer(new CakeUpgradePacket(new CakeUpgradeData(cakePlayer, "BlazeFarm", 1))))
                .addStringWidget( 7, 2, 3, 1, "PiglinTrading", List.of(Component.literal("PiglinTrading"), Component.literal("Owned: " + Utils.longify(cakePlayer.getUpgrades()[5].getAmount()))))
                .addButtonWidget(11, 2, 1, 1, "PiglinTradingUpgrade", Component.literal("\u2191"), Component.literal("Cost: " + Utils.longify(cakePlayer.getUpgrades()[5].calculateUpgradePrice()) + "\nCPS: " + Utils.longify(cakePlayer.getUpgrades()[5].getValue())), false, (screen, grid, button) -> PacketDistributor.sendToServer(new CakeUpgradePacket(new CakeUpgradeData(cakePlayer, "PiglinTrading", 1))))
                .addStringWidget(7, 4, 3, 1, "SkullFarm", List.of(Component.literal("SkullFarm"), Component.literal("Owned: " + Utils.longify(cakePlayer.getUpgrades()[6].getAmount()))))
                .addButtonWidget(11, 4, 1, 1, "SkullFarmUpgrade", Component.literal("\u2191"), Component.literal("Cost: " + Utils.longify(cakePlayer.getUpgrades()[6].calculateUpgradePrice()) + "\nCPS: " + Utils.longify(cakePlayer.getUpgrades()[6].getValue())), false, (screen, grid, button) -> PacketDistributor.sendToServer(new CakeUpgradePacket(new CakeUpgradeData(cakePlayer, "SkullFarm", 1))))
                .addButtonWidget(7, 10, 4, 1, "Back", Component.literal("Back"), null, false, (screen, neoScreenGrid, button) -> openMainGui(cakePlayer));

        // Uses the same close sequence as the main screen, so the game is also stamped, marked
        // inactive and cleared when the upgrade screen closes.
        upgradeScreen = new NeoScreen(UUID.randomUUID(), Component.literal("Upgrades"), CakeTextures.CAKE, upgradesScreenGrid, neoScreenGrid -> {
            ClientGameManager.getGame().setLastOpened(Instant.now().getEpochSecond());
            ClientGameManager.setGuiActive(false);
            ClientGameManager.invalidateGame();
        });
        upgradeScreen.show(true);
    }

    /**
     * Returns silently when no game is loaded. Otherwise the game is marked active and sent to the
     * server before any screen is built.
     */
    public static void openGui() {
        if(!ClientGameManager.isValidGame())
            return;

        ClientGameManager.setGuiActive(true);
        // Only UPGRADE reopens the shop; NA and MAIN both fall to the default main screen.
        switch (gameState) {
            case UPGRADE -> openUpgradeGui(ClientGameManager.getGame());
            default -> openMainGui(ClientGameManager.getGame());
        }
    }

    public enum GameState {
        NA, MAIN, UPGRADE;
    }
}
