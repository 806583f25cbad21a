package xyz.zalvevo.cakeclicker.common.objects;

import java.io.Serializable;
import java.time.Instant;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

import xyz.zalvevo.cakeclicker.common.CakeClicker;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountData;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountPacket;

/**
 * Server-side game state for one player.
 */
public class CakePlayer implements Serializable {

    private final UUID playerUUID; // ServerPlayer UUID
    private double amount; // Amount of cakes
    private final Upgrades[] upgrades; // Upgrades (see Upgrades.java)
    private double perSecond; // Total cakes per second (amount * value)
    private long lastOpened; // Time(seconds) last opened (used for offline accumulation amount)
    private boolean isGuiActive; // Used for controlling data flow to screen

    // Constructor for brand new player
    public CakePlayer(ServerPlayer player) {
        this.playerUUID = player.getUUID();
        this.amount = 0.0;
        // The seven slots are filled by populateUpgrades and must match the seven upgrade kinds.
        this.upgrades = new Upgrades[7]; // Initialize with 7 slots for upgrades
        this.perSecond = 0.0;
        this.lastOpened =  Instant.now().getEpochSecond();

        this.isGuiActive = false;

        populateUpgrades();
    }

    // Constructor for existing player
    public CakePlayer(ServerPlayer player, double amount, Upgrades[] upgrades, long lastOpened) {
        this.playerUUID = player.getUUID();
        this.amount = amount;
        this.upgrades = upgrades;
        this.lastOpened = lastOpened;

        this.isGuiActive = false;

        // Saved players get perSecond from their upgrades. New players start at 0 because they own
        // nothing.
        calculatePerSecond();
    }

    // Getters
    public UUID getPlayerUUID() { return playerUUID; }
    public double getAmount() { return amount; }
    public Upgrades[] getUpgrades() { return upgrades; }
    public double getPerSecond() { return perSecond; }
    public long getLastOpened() { return lastOpened; }
    public boolean isGuiActive() { return isGuiActive; }

    // Setters
    public void setAmount(double amount) { this.amount = amount; }
    public void setPerSecond(double perSecond) { this.perSecond = perSecond; }
    public void setLastOpened(long lastOpened) { this.lastOpened = lastOpened; }
    public void setActive(boolean isActive) { this.isGuiActive = isActive; }

    // Adds the provided amount of cakes to the players amount
    public void addAmount(double amount) {
        this.amount += amount;
    }

    // Removes the provided amount of cakes from the players amount if the player has >= cakes provided
    public boolean removeAmount(double amount) {
        // Exactly enough cakes is allowed. If there are too few, nothing changes.
        if (this.amount < amount) return false;

        this.amount -= amount;
        return true;
    }

    // Adds the provided amount to the provided upgrade
    // Parameters:
    //      player - Player whos data to use when adding upgrade
    //      name - Name of the upgrade to apply add the upgrade too
    //      amount - Desired amount to add to the upgrade
    public void addUpgrade(CakePlayer player, String name, double amount) {
        // The name match ignores case and stops at the first hit. An unknown name buys nothing but
        // still recalculates.
        for (Upgrades upgrade : upgrades) {
            if (name.equalsIgnoreCase(upgrade.getName())) {
                // Each unit is paid at its own price, while the player can afford it
                for (; amount > 0 && upgrade.canUpgrade(this.amount); amount--) {
                    player.removeAmount(upgrade.calculateUpgradePrice());
                    upgrade.addAmount(1);
                }
                break;
            }
        }

        // Re-calculate the players cakes per second
        calculatePerSecond();
    }

    // Go through the Upgrades[] and calculate all of them.
    // Upgrades[0] (Foraging) will have an accumulation of x1 cake per second
    public void calculatePerSecond() {
        double per = 0.0;

        for (Upgrades upgrade : upgrades) {
            // Unowned upgrades are skipped. Example: Foraging 3 and CoalMines 2 give 1*3 + 2*2 = 7
            // per second.
            if (upgrade.getAmount() <= 0)
                continue;

            per += upgrade.calculatePerSecond();
        }

        setPerSecond(per);
    }

    // Calculate the cake amount to give the player when they open the screen
    public void calculateCurrentAmount() {
        long timeNow = Instant.now().getEpochSecond();
        // Seconds since lastOpened. Example: 7 per second over 60 seconds adds 420 cakes.
        long timeAway = timeNow - lastOpened;

        calculatePerSecond();

        amount += (perSecond * timeAway);

        pushAmountToClient();
    }

    // Fill the upgrade slots with fresh copies of the default upgrades
    public void populateUpgrades() {
        // Clones give each player their own counts. Sharing the static templates would make
        // purchases affect every player.
        upgrades[0] = Upgrades.FORAGING.clone();
        upgrades[1] = Upgrades.COAL_MINES.clone();
        upgrades[2] = Upgrades.TRADING_HALL.clone();
        upgrades[3] = Upgrades.IRON_FARM.clone();
        upgrades[4] = Upgrades.BLAZE_FARM.clone();
        upgrades[5] = Upgrades.PIGLIN_TRADING.clone();
        upgrades[6] = Upgrades.WITHERSKULL_FARM.clone();
    }

    public void verboseUpgrades() {
        for (Upgrades upgrade : upgrades) {
            System.out.printf("Name: [%s] Value: [%s], Amount: [%s]%n", upgrade.getName(), upgrade.getValue(), upgrade.getAmount());
        }
    }

    // Adds the players "perSecond" value to the players amount while the gui is active
    public void tickGame() {
        if (!isGuiActive()) return;

        // Adds a full perSecond on each call, so the rate is only correct if this runs once per
        // second.
        addAmount(getPerSecond());

        pushAmountToClient();
    }

    // Send the amount to the client
    public void pushAmountToClient() {
        ServerPlayer serverPlayer = CakeClicker.server.getPlayerList().getPlayer(getPlayerUUID());

        // The player is null when not online, and nothing is sent.
        if (serverPlayer == null) {
            System.out.println("ServerPlayer null");
            return;
        }

        if (isGuiActive())
            PacketDistributor.sendToPlayer(serverPlayer, new CakeAmountPacket(
                    new CakeAmountData(getAmount())
            ));
    }

    @Override
    public String toString() {
        return String.format("CakePlayer[playerUUID=%s, amount=%s, perSecond=%s, upgrades=%s, lastOpened=%s, isGuiActive=%s]",
                playerUUID.toString(), amount, perSecond, Arrays.toString(upgrades), lastOpened, isGuiActive);
    }
}
