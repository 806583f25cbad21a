/*
 * Keeps live CakePlayer state in memory, keyed by the player's UUID string and backed by a JSON
 * player-data file. Opening the game looks in this cache first, else loads the stored entry or
 * creates and saves a new one, then credits earnings since the last open and sends the state to
 * the client in a packet. Removing a player writes their state back to the file before dropping it
 * from the cache.
 */
package xyz.zalvevo.cakeclicker.common.manager;

import com.google.gson.JsonObject;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

import xyz.zalvevo.cakeclicker.common.CakeClicker;
import xyz.zalvevo.cakeclicker.common.objects.CakePlayer;
import xyz.zalvevo.cakeclicker.common.objects.Upgrades;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGameData;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGamePacket;

public class CakeGameManager {

    // List store for players, will contain 1st time opens & people currently playing the game
    public static ConcurrentHashMap<String, CakePlayer> gamesMap = new ConcurrentHashMap<>();

    // Add a player to the gamesMap
    public static void addPlayer(ServerPlayer player, CakePlayer cakePlayer) {
        // An existing entry wins and the new object is dropped, so a second add never overwrites
        // the state of a player already playing.
        if (gamesMap.containsKey(player.getStringUUID())) {
            CakeClicker.LOGGER.info("Player is already in map. [{}] [{}]", player.getStringUUID(), cakePlayer.toString());
            return;
        }

        gamesMap.put(player.getStringUUID(), cakePlayer);
    }

    // Remove a player from the gamesMap
    public static void removePlayer(ServerPlayer player) {
        if (!gamesMap.containsKey(player.getStringUUID())) {
            CakeClicker.LOGGER.info("Player is not in games map. [{}]", player.getStringUUID());
            return;
        }

        // The save has to come before the remove, because it is handed the cached object; removing
        // first would make get return null here.
        saveToFile(gamesMap.get(player.getStringUUID()));

        gamesMap.remove(player.getStringUUID());
    }

    public static void updatePlayer(CakePlayer player) {

        // Only replaces an existing entry; a player not already cached is ignored rather than
        // added.
        if (!gamesMap.containsKey(player.getPlayerUUID().toString())) {
            return;
        }

        gamesMap.replace(player.getPlayerUUID().toString(), player);

    }

    // Get this object in its entire
    public static CakePlayer getPlayer(ServerPlayer player) {
        return gamesMap.get(player.getStringUUID());
    }
    public static CakePlayer getPlayer(String uuid) {
        return gamesMap.get(uuid);
    }

    // Push JSON data to the CakeClicker playerData file
    public static void saveToFile(CakePlayer cakePlayer) {
        // The whole stored object is fetched, only this player's key is set, and the whole object
        // is pushed back, so other players' entries are kept.
        JsonObject mainObject = CakeClicker.playerDataFile.getConfig();

        JsonObject cakeObject = new JsonObject();
        JsonObject upgradesObject = new JsonObject();

        Upgrades[] upgrades = cakePlayer.getUpgrades();

        for (Upgrades upgrade : upgrades) {
            // Owned counts are stored under each upgrade's name, the same keys readFromFile reads
            // back.
            upgradesObject.addProperty(upgrade.getName(), upgrade.getAmount());
        }

        cakeObject.addProperty("Amount", cakePlayer.getAmount());
        cakeObject.add("Upgrades", upgradesObject);
        cakeObject.addProperty("PerSecond", cakePlayer.getPerSecond());
        cakeObject.addProperty("LastOpened", cakePlayer.getLastOpened());

        mainObject.add(cakePlayer.getPlayerUUID().toString(), cakeObject);

        CakeClicker.playerDataFile.pushToFile(mainObject);
    }

    // Read JSON data from playerData file and return CakePlayer object
    public static CakePlayer readFromFile(ServerPlayer player) {

        JsonObject playerObject = CakeClicker.playerDataFile.get(player.getStringUUID());

        // A null result means no stored entry, so a fresh player is cached and saved at once,
        // giving the file an entry for the next read.
        if (playerObject == null) {
            CakePlayer cakePlayer = new CakePlayer(player);

            addPlayer(player, cakePlayer);

            saveToFile(cakePlayer);

            return cakePlayer;
        }

        // Every upgrade key must be present; a missing key makes get return null and the getAsInt
        // call then throws.
        JsonObject upgradesObject = playerObject.get("Upgrades").getAsJsonObject();

        // Base values and starting costs match the Upgrades constants, and only the owned count
        // comes from the file; each value doubles and each cost grows tenfold from the one before.
        Upgrades[] upgrades = new Upgrades[7];

        upgrades[0] = new Upgrades("Foraging", 1.0d, upgradesObject.get("Foraging").getAsInt(), 10);
        upgrades[1] = new Upgrades("CoalMines", 2.0d, upgradesObject.get("CoalMines").getAsInt(), 100);
        upgrades[2] = new Upgrades("TradingHall", 4.0d, upgradesObject.get("TradingHall").getAsInt(), 1000);
        upgrades[3] = new Upgrades("IronFarm", 8.0d, upgradesObject.get("IronFarm").getAsInt(), 10000);
        upgrades[4] = new Upgrades("BlazeFarm", 16.0d, upgradesObject.get("BlazeFarm").getAsInt(), 100000);
        upgrades[5] = new Upgrades("PiglinTrading", 32.0d, upgradesObject.get("PiglinTrading").getAsInt(), 1000000);
        upgrades[6] = new Upgrades("SkullFarm", 64.0d, upgradesObject.get("SkullFarm").getAsInt(), 10000000);

        // PerSecond is not read back; this constructor works it out again from the upgrades.
        CakePlayer readCakePlayer = new CakePlayer(
                player,
                playerObject.get("Amount").getAsLong(),
                upgrades,
                playerObject.get("LastOpened").getAsLong()
        );

        addPlayer(player, readCakePlayer);

        return readCakePlayer;
    }

    // Open the game gui
    public static void openGame(ServerPlayer sender) {

        CakePlayer cakePlayer = getPlayer(sender);

        // A cache miss loads or creates the entry, and readFromFile also caches it.
        if (cakePlayer == null)
            cakePlayer = readFromFile(sender);

        // Adds perSecond times the seconds since lastOpened, e.g. 3 Foraging (1 each) and 1
        // CoalMines (2) give 5 per second, so 60 seconds away adds 300 cakes.
        cakePlayer.calculateCurrentAmount();

        PacketDistributor.sendToPlayer(sender, new CakeGamePacket(
                new CakeGameData(cakePlayer)
        ));
    }

}
