/*
 * Checks the rules of the game and its error paths, mostly on games built for fresh random-UUID
 * players so the checks don't disturb one another. The only shared state is the host started
 * through TestHost and playerdata.json, which the save test writes to and reads from.
 */
package xyz.zalvevo.cakeclicker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xyz.zalvevo.cakeclicker.common.manager.CakeGameManager;
import xyz.zalvevo.cakeclicker.common.objects.CakePlayer;
import xyz.zalvevo.cakeclicker.common.objects.ConfigFile;
import xyz.zalvevo.cakeclicker.common.objects.Upgrades;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountData;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountPacket;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGameData;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGamePacket;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradeData;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradePacket;
import xyz.zalvevo.neolib.gui.NeoScreen;

// The rules and error paths that playing the game rests on
class CakeRulesTest {

    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
    }

    /**
     * Builds a game directly, outside CakeGameManager, for a new random player.
     */
    private static CakePlayer newGame() {
        return new CakePlayer(new ServerPlayer(UUID.randomUUID()));
    }

    @Test
    void upgradePriceAffordabilityAndCps() {
        Upgrades foraging = new Upgrades("Foraging", 1, 2, 10);
        assertEquals(13, foraging.calculateUpgradePrice()); // floor(10 x 1.15^2)
        // canUpgrade compares the amount with the next price inclusively: 12 is one short, and
        // exactly 13 is enough.
        assertFalse(foraging.canUpgrade(12));
        assertTrue(foraging.canUpgrade(13));

        CakePlayer game = newGame();
        game.setAmount(9);
        // With 9 cakes, the first Foraging at 10 is refused and nothing is taken. removeAmount
        // likewise refuses 10 and signals it by returning false.
        game.addUpgrade(game, "Foraging", 1);
        assertEquals(0, game.getUpgrades()[0].getAmount(), "too few cakes buys nothing");
        assertEquals(9, game.getAmount());
        assertFalse(game.removeAmount(10));

        // Starting from 125, Foraging at 10 and the lower-case "coalmines" together leave 15, so
        // the second name still buys an upgrade, which here costs 100. The defaults check shows
        // each game prices its own Upgrades copies.
        game.setAmount(125);
        game.addUpgrade(game, "Foraging", 1);
        game.addUpgrade(game, "coalmines", 1);
        assertEquals(15, game.getAmount());
        assertEquals(3, game.getPerSecond());
        assertEquals(11, game.getUpgrades()[0].calculateUpgradePrice());
        assertEquals(10, Upgrades.FORAGING.calculateUpgradePrice(), "a bought upgrade leaves the defaults alone");

        game.setAmount(23);
        // The game already owns 1 Foraging, so the second unit costs 11 and leaves 12. The third
        // would cost 13, which is unaffordable, so a request for 3 stops after one.
        game.addUpgrade(game, "Foraging", 3);
        assertEquals(2, game.getUpgrades()[0].getAmount(), "each unit is paid at its own price, 11 then 13");
        assertEquals(12, game.getAmount());
    }

    @Test
    void awayCakesFromLastOpened() {
        Upgrades[] upgrades = newGame().getUpgrades();
        upgrades[1].addAmount(2);
        // Two owned of upgrades[1] give 4 CPS here. With LastOpened 100 s ago, that yields 5 + 4 ×
        // 100 = 405, and the tolerance of 4 allows for a second passing before the calculation.
        CakePlayer game = new CakePlayer(new ServerPlayer(UUID.randomUUID()), 5, upgrades, Instant.now().getEpochSecond() - 100);
        game.calculateCurrentAmount();
        assertEquals(5 + 4 * 100, game.getAmount(), 4);
    }

    @Test
    void savedGameReadBackWithItsUpgrades() throws Exception {
        ServerPlayer player = new ServerPlayer(UUID.randomUUID());
        // removePlayer must save the game, because the second readFromFile rebuilds it from
        // playerdata.json. 1500 minus the TradingHall price leaves 500, CPS 4 comes from that one
        // TradingHall, and LastOpened must come back exactly, not overwritten on read.
        CakePlayer game = CakeGameManager.readFromFile(player);
        game.setAmount(1500);
        game.addUpgrade(game, "TradingHall", 1);
        game.setLastOpened(1234L);
        CakeGameManager.removePlayer(player);

        CakePlayer read = CakeGameManager.readFromFile(player);
        assertEquals(500, read.getAmount());
        assertEquals(1, read.getUpgrades()[2].getAmount());
        assertEquals(4, read.getPerSecond());
        assertEquals(1234L, read.getLastOpened());

        // Deleting the file after construction is fine, since ConfigFile only touches the disk in
        // loadConfig. A missing file is recreated holding {}, so get on any key gives null instead
        // of failing.
        ConfigFile absent = new ConfigFile("absent.json");
        Files.deleteIfExists(Path.of("config", "absent.json"));
        absent.loadConfig();
        assertEquals("{}", Files.readString(Path.of("config", "absent.json")));
        assertNull(absent.get(player.getStringUUID()));
    }

    @Test
    void payloadsThroughTheirCodecs() {
        CakePlayer game = newGame();
        game.addAmount(42);
        // All three payloads go into one buffer and are decoded in the same order, so each codec
        // must consume exactly its own bytes, or the next decode reads garbage. The upgrade packet
        // carries the whole player, so its amount of 42 must survive.
        ByteBuf buffer = Unpooled.buffer();
        CakeGamePacket.STREAM_CODEC.encode(buffer, new CakeGamePacket(new CakeGameData(game)));
        CakeUpgradePacket.STREAM_CODEC.encode(buffer, new CakeUpgradePacket(new CakeUpgradeData(game, "IronFarm", 1)));
        CakeAmountPacket.STREAM_CODEC.encode(buffer, new CakeAmountPacket(new CakeAmountData(7.5)));

        CakePlayer decoded = CakeGamePacket.STREAM_CODEC.decode(buffer).cakeData().getPlayer();
        assertEquals(game.getPlayerUUID(), decoded.getPlayerUUID());
        assertEquals(42, decoded.getAmount());
        CakeUpgradeData upgrade = CakeUpgradePacket.STREAM_CODEC.decode(buffer).upgradeData();
        assertArrayEquals(new Object[] {"IronFarm", 1, 42.0}, new Object[] {upgrade.getUpgradeName(), upgrade.getUpgradeAmount(), upgrade.getPlayer().getAmount()});
        assertEquals(7.5, CakeAmountPacket.STREAM_CODEC.decode(buffer).amountData().getCakeAmount());
    }

    @Test
    void commandRefusedOnConsoleAndBelowOpLevel2() throws Exception {
        // Any open screen is closed first, so one left by another test cannot satisfy the null
        // checks below.
        NeoScreen.close();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        // Typed without a player, as the console would, the command logs the null sender to stderr
        // and opens nothing. The finally block restores stderr even if handle throws.
        try {
            StandInHost.handle("cakeclicker open");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("MainCommand sender is null"));
        assertNull(NeoScreen.getOpen());

        // A player at op level 1 fails the command's level-2 requirement, and the dispatcher
        // reports that as an unknown command through CommandSyntaxException.
        CommandSourceStack player = new CommandSourceStack(StandInHost.SERVER, StandInHost.player, 1);
        assertThrows(CommandSyntaxException.class, () -> StandInHost.DISPATCHER.execute("cakeclicker open", player));
        assertNull(NeoScreen.getOpen());
    }
}
