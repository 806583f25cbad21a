/*
 * Plays the mod end to end through StandInHost. Ten tests, ordered by @Order, share one logged-in
 * player, the server's in-memory games and playerdata.json, so each test starts where the previous
 * one left the game. Results are read from three places: CakeGameManager's players, the saved JSON
 * through TestHost.savedGame, and the widget texts of the open NeoScreen. Running one test alone
 * or out of order breaks the later ones. The last test cancels the mod's timer.
 */
package xyz.zalvevo.cakeclicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import xyz.zalvevo.cakeclicker.common.CakeClicker;
import xyz.zalvevo.cakeclicker.common.items.ClickerItem;
import xyz.zalvevo.cakeclicker.common.manager.CakeGameManager;
import xyz.zalvevo.cakeclicker.common.objects.CakePlayer;
import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountPacket;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGameData;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGamePacket;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradePacket;
import xyz.zalvevo.neolib.gui.NeoScreen;

// One test for each thing the mod does, played in order by one player as the host stand-in runs the mod
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CakeClickerPlayTest {

    @BeforeAll
    static void start() throws Exception {
        // TestHost is shared with CakeRulesTest and starts the host only once, so whichever class
        // runs first wipes playerdata.json and logs in Tester.
        TestHost.start();
    }

    @Test
    @Order(1)
    void load() throws Exception {
        // Registration is checked through lookups. The clicker item must sit in the item registry
        // as cakeclicker:clicker, and each side must have handlers for exactly the three payload
        // types. The client must offer a config screen, and the login done in TestHost.start must
        // already have written this player's entry to playerdata.json.
        assertInstanceOf(ClickerItem.class, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("cakeclicker", "clicker")));
        Set<?> types = Set.of(CakeGamePacket.TYPE, CakeUpgradePacket.TYPE, CakeAmountPacket.TYPE);
        assertEquals(types, PayloadRegistrar.HANDLERS.get(Dist.DEDICATED_SERVER).keySet());
        assertEquals(types, PayloadRegistrar.HANDLERS.get(Dist.CLIENT).keySet());
        assertTrue(StandInHost.CLIENT_CONTAINER.getCustomExtension(IConfigScreenFactory.class).isPresent());
        assertNotNull(TestHost.savedGame());
    }

    @Test
    @Order(2)
    void joinAndQuit() throws Exception {
        String uuid = StandInHost.player.getStringUUID();
        // Quitting must save the game and drop it from memory: after logout, getPlayer gives null
        // while the file holds 7. Logging in again reads that 7 back.
        CakeGameManager.getPlayer(uuid).setAmount(7);
        StandInHost.logout();
        assertNull(CakeGameManager.getPlayer(uuid));
        assertEquals(7, TestHost.savedGame().get("Amount").getAsDouble());

        StandInHost.login("Tester");
        assertEquals(7, CakeGameManager.getPlayer(uuid).getAmount());
        // This reset to 0 is what openCommand expects to see as "Amount: 0".
        CakeGameManager.getPlayer(uuid).setAmount(0);
    }

    @Test
    @Order(3)
    void openCommand() throws Exception {
        StandInHost.handle("/cakeclicker open");
        NeoScreen screen = NeoScreen.getOpen();
        assertEquals("Amount: 0", screen.getWidgetText("CakeAmount"));
        assertEquals("minecraft:cake", screen.getWidgetText("CakeItem"));
        assertEquals("CPS: 0", screen.getWidgetText("CakePerSecond"));
        assertEquals("[Upgrades]", screen.getWidgetText("CakeUpgradeButton"));
    }

    @Test
    @Order(4)
    void clickerItem() throws Exception {
        // The screen is closed first, so the screen found after "use" can only come from
        // right-clicking the clicker item.
        StandInHost.handle("click ExitButton");
        assertNull(NeoScreen.getOpen());
        StandInHost.handle("use");
        assertEquals("[Cake]", NeoScreen.getOpen().getWidgetText("CakePressButton"));

        ItemStack stack = StandInHost.player.getItemInHand(InteractionHand.MAIN_HAND);
        List<Component> tooltip = new ArrayList<>();
        // The tooltip is read straight from the item with an empty context. The § codes are
        // Minecraft colour formatting kept inside the strings.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        assertEquals("§6Cake Clicker", stack.getItem().getName(stack).getString());
        assertEquals(List.of("§7Right-click to open the game", "§eBake cakes, buy upgrades"), tooltip.stream().map(Component::getString).toList());
    }

    @Test
    @Order(5)
    void cakeButton() throws Exception {
        // Twelve clicks from 0 must show 12 and also be in the file already, so each click is
        // saved, not only on exit.
        for (int i = 0; i < 12; i++)
            StandInHost.handle("click CakePressButton");
        assertEquals(12, TestHost.shownAmount());
        assertEquals(12, TestHost.savedGame().get("Amount").getAsDouble());

        // A client sends a game packet holding another player's UUID with 1000 cakes. The server
        // must apply it only to the sender's own game, so the other game, read fresh from file,
        // stays at 0.
        ServerPlayer other = new ServerPlayer(UUID.randomUUID());
        CakeGameManager.readFromFile(other);
        CakePlayer forged = new CakePlayer(other);
        forged.setAmount(1000);
        PacketDistributor.sendToServer(new CakeGamePacket(new CakeGameData(forged)));
        assertEquals(0, CakeGameManager.getPlayer(other).getAmount(), "the server keeps only the sender's own game");
        CakeGameManager.removePlayer(other);
    }

    @Test
    @Order(6)
    void upgrades() throws Exception {
        StandInHost.handle("click CakeUpgradeButton");
        assertEquals("Foraging | Owned: 0", NeoScreen.getOpen().getWidgetText("Foraging"));
        // With 12 cakes, the first Foraging costs floor(10 × 1.15^0) = 10 and leaves 2. The next
        // one then costs floor(10 × 1.15) = 11, and CPS becomes 1. The saved amount may reach 3
        // because production can add a cake before the file is read.
        StandInHost.handle("click ForagingUpgrade");
        assertEquals("Foraging | Owned: 1", NeoScreen.getOpen().getWidgetText("Foraging"));
        assertEquals("[↑] Cost: 11 | CPS: 1", NeoScreen.getOpen().getWidgetText("ForagingUpgrade"));
        assertEquals(1, TestHost.savedGame().getAsJsonObject("Upgrades").get("Foraging").getAsDouble());
        assertTrue(TestHost.savedGame().get("Amount").getAsDouble() <= 3, "the cost is paid from the amount");

        // Back returns to the main screen, which must now show the CPS of 1 bought above.
        StandInHost.handle("click Back");
        assertEquals("CPS: 1", NeoScreen.getOpen().getWidgetText("CakePerSecond"));
    }

    @Test
    @Order(7)
    void production() throws Exception {
        // At CPS 1, 2.5 s must add at least 2 to the shown amount. The extra half second covers
        // where the timer happens to be in its cycle.
        long before = TestHost.shownAmount();
        Thread.sleep(2500);
        assertTrue(TestHost.shownAmount() >= before + 2);
    }

    @Test
    @Order(8)
    void exit() throws Exception {
        // Exiting closes the screen, marks the game inactive and saves LastOpened as the current
        // epoch second, allowing 1 s of drift.
        StandInHost.handle("click ExitButton");
        assertNull(NeoScreen.getOpen());
        assertFalse(CakeGameManager.getPlayer(StandInHost.player).isGuiActive());
        assertTrue(Instant.now().getEpochSecond() - TestHost.savedGame().get("LastOpened").getAsLong() <= 1);

        // Production runs only while the game is open: 1.5 s after exit, the in-memory amount has
        // not moved.
        double amount = CakeGameManager.getPlayer(StandInHost.player).getAmount();
        Thread.sleep(1500);
        assertEquals(amount, CakeGameManager.getPlayer(StandInHost.player).getAmount());
    }

    @Test
    @Order(9)
    void awayCakes() throws Exception {
        // Cakes earned while the game is closed are credited on reopening. The time away is
        // measured before the open command runs, and the tolerance of 1 covers the second that may
        // tick meanwhile. With CPS 1, a saved 3 and 2 s away, the screen must show 5.
        double amount = TestHost.savedGame().get("Amount").getAsDouble();
        Thread.sleep(2000);
        long secondsAway = Instant.now().getEpochSecond() - TestHost.savedGame().get("LastOpened").getAsLong();
        StandInHost.handle("/cakeclicker open");
        assertTrue(secondsAway >= 2);
        assertEquals(amount + secondsAway, TestHost.shownAmount(), 1);
    }

    @Test
    @Order(10)
    void serverStopCancelsTimer() {
        // Posting ServerStoppingEvent must cancel CakeClicker.timer, and a cancelled Timer rejects
        // any new task with IllegalStateException. Because the timer cannot be revived, this test
        // has to run last.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(StandInHost.SERVER));
        assertThrows(IllegalStateException.class, () -> CakeClicker.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0L));
    }
}
