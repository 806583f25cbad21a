/*
 * Mod entry point that holds the process-wide state shared by the rest of the mod. That state is
 * the registrate used to declare items, the player data file loaded during common setup, the Timer
 * and task that tick games, and the running server that ServerListener fills in. The constructor
 * wires the setup listener, the game-bus listeners and the item declarations. Command registration
 * adds the cakeclicker command tree.
 */
package xyz.zalvevo.cakeclicker.common;

import com.mojang.logging.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

import xyz.zalvevo.cakeclicker.common.commands.MainCommand;
import xyz.zalvevo.cakeclicker.common.items.CakeItems;
import xyz.zalvevo.cakeclicker.common.items.CakeRegistrate;
import xyz.zalvevo.cakeclicker.common.objects.ConfigFile;

@Mod(CakeClicker.MODID)
public class CakeClicker {
    public static final String MODID = "cakeclicker";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final CakeRegistrate REGISTRATE = CakeRegistrate.create(MODID);

    public static ConfigFile playerDataFile;
    /**
     * Shared by ServerListener, which schedules gamesTask on this timer and cancels it when the
     * server stops; a cancelled Timer cannot schedule again.
     */
    public static Timer timer = new Timer();
    public static TimerTask gamesTask;
    /**
     * Null until ServerListener receives the server-starting event.
     */
    public static MinecraftServer server;

    public CakeClicker(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        NeoForge.EVENT_BUS.register(this);
        REGISTRATE.registerEventListeners(modEventBus);
        // The empty register() loads CakeItems, whose static initializer declares the clicker
        // item; it runs in the constructor, before any registry event fires.
        CakeItems.register();
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Loaded once during common setup, so playerDataFile is null before this event.
        playerDataFile = new ConfigFile("playerdata.json");
        playerDataFile.loadConfig();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        MainCommand.register(event.getDispatcher());
    }
}
