package xyz.zalvevo.cakeclicker.common.objects;

import java.io.Serializable;

import xyz.zalvevo.cakeclicker.common.CakeClicker;

/**
 * Static templates give each tier's defaults. amount is mutable, so players must get clones, not
 * the templates themselves.
 */
public class Upgrades implements Cloneable, Serializable {

    /**
     * Each tier doubles the per-second value and multiplies the base cost by 10.
     */
    public static Upgrades FORAGING = new Upgrades("Foraging", 1, 0, 10);
    public static Upgrades COAL_MINES = new Upgrades("CoalMines", 2, 0, 100);
    public static Upgrades TRADING_HALL = new Upgrades("TradingHall", 4, 0, 1000);
    public static Upgrades IRON_FARM = new Upgrades("IronFarm", 8, 0, 10000);
    public static Upgrades BLAZE_FARM = new Upgrades("BlazeFarm", 16, 0, 100000);
    public static Upgrades PIGLIN_TRADING = new Upgrades("PiglinTrading", 32, 0, 1000000);
    public static Upgrades WITHERSKULL_FARM = new Upgrades("SkullFarm", 64, 0, 10000000);

    private final String name; // 'Foraging'
    private final double value; // Multiplier
    private double amount; // Number of this upgrade owned
    private final double originalCost;

    public Upgrades(String name, double value, double amount, double cost) {
        this.name = name;
        this.value = value;
        this.amount = amount;
        this.originalCost = cost;
    }

    public String getName() { return name; } // Getter for upgrade name
    public double getAmount() { return amount; } // Getter for upgrade amount
    public double getValue() { return value; } // Getter for upgrade value
    public double getOriginalCost() { return originalCost; } // Getter for upgrade OriginalCost

    public double calculatePerSecond() { return value * amount; }

    // Add the provided amount to the upgrades amount
    public void addAmount(double amount) {
        this.amount += amount;
    }

    // Uses the "amount" variable in calculation to increase cost
    public double calculateUpgradePrice() {
        // Price grows 15% per owned unit and is rounded down. Example: cost 100 with 2 owned gives
        // floor(132.25) = 132.
        return Math.floor(originalCost * Math.pow(1.15, amount));
    }

    // Determine if the upgrade can be bought
    public boolean canUpgrade(double cakes) {
        // Having exactly the price counts as affordable.
        return cakes >= calculateUpgradePrice();
    }

    // Used to spawn in new versions of the provided upgrade
    @Override
    public Upgrades clone() {
        try {
            // A shallow copy is enough because every field is a primitive or an immutable String.
            return (Upgrades) super.clone();
        } catch (CloneNotSupportedException exception) {
            CakeClicker.LOGGER.info("Error cloning Upgrade. {}", exception.toString());
        }

        // Only reached if cloning fails, which Cloneable rules out for this class.
        return null; // Should never get here
    }

    @Override
    public String toString() {
        return String.format("Upgrades=[name=%s, value=%s, amount=%s, originalCost=%s]", name, value, amount, originalCost);
    }
}
