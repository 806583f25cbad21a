// Stand-in for the NeoForge launcher: a dedicated server and one connected client in one process.
// It loads the mod as NeoForge does, logs one player in, then plays that player from typed lines (see README).
package net.neoforged.fml.loading;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import xyz.zalvevo.cakeclicker.client.CakeClickerClient;
import xyz.zalvevo.cakeclicker.common.CakeClicker;
import xyz.zalvevo.cakeclicker.common.items.CakeItems;
import xyz.zalvevo.cakeclicker.common.listeners.CakeGameServer;
import xyz.zalvevo.neolib.gui.NeoScreen;

public class StandInHost {
    public static final IEventBus SERVER_BUS = BusBuilder.builder().build();
    public static final IEventBus CLIENT_BUS = BusBuilder.builder().build();
    public static final ModContainer SERVER_CONTAINER = new ModContainer();
    public static final ModContainer CLIENT_CONTAINER = new ModContainer();
    public static final MinecraftServer SERVER = new MinecraftServer(true);
    public static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    public static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        start();
        login(args.length > 0 ? args[0] : "Player");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
            handle(line.trim());
        logout();
        // Only the stopping event is posted; a real server also posts ServerStoppedEvent once it
        // has stopped.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(SERVER));
    }

    public static void start() {
        new CakeClicker(SERVER_BUS, SERVER_CONTAINER);
        new CakeGameServer(SERVER_BUS, SERVER_CONTAINER);
        SERVER_BUS.register(CakeGameServer.class);
        new CakeClickerClient(CLIENT_BUS, CLIENT_CONTAINER);
        CLIENT_BUS.register(CakeClickerClient.class);

        // A single RegisterEvent with no registry key is posted, on the server bus only; NeoForge
        // posts one per registry.
        SERVER_BUS.post(new RegisterEvent());
        SERVER_BUS.post(new FMLCommonSetupEvent());
        SERVER_BUS.post(new FMLDedicatedServerSetupEvent());
        SERVER_BUS.post(new RegisterPayloadHandlersEvent(Dist.DEDICATED_SERVER));
        CLIENT_BUS.post(new FMLClientSetupEvent());
        CLIENT_BUS.post(new RegisterPayloadHandlersEvent(Dist.CLIENT));

        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(SERVER));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(SERVER));
    }

    // The offline-mode UUID comes from the name, so the same player is found again on the next start
    public static void login(String name) {
        player = new ServerPlayer(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(CakeItems.CLICKER_ITEMS.get("clicker").get()));
        SERVER.getPlayerList().placeNewPlayer(player);
        PacketDistributor.connectedPlayer = player;
        System.out.println(name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static void logout() {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        SERVER.getPlayerList().remove(player);
    }

    public static void handle(String line) throws InterruptedException {
        String[] words = line.split(" +", 2);
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        switch (words[0]) {
            case "" -> { }
            // Item use runs once here, with a bare Level; in the game it runs on both the client
            // and the server.
            case "use" -> held.getItem().use(new Level(), player, InteractionHand.MAIN_HAND);
            case "hover" -> {
                List<Component> tooltip = new ArrayList<>();
                tooltip.add(held.getItem().getName(held));
                held.getItem().appendHoverText(held, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
                tooltip.forEach(component -> System.out.println(component.getString()));
            }
            case "click" -> {
                NeoScreen screen = NeoScreen.getOpen();
                if (screen == null) System.out.println("No screen is open");
                else if (words.length < 2 || !screen.press(words[1])) System.out.println("No such button on the open screen");
            }
            case "wait" -> Thread.sleep(Long.parseLong(words[1]) * 1000L);
            default -> command(line);
        }
    }

    // A line starting with / is typed by the player in chat, any other on the server console
    public static void command(String line) {
        boolean chat = line.startsWith("/");
        try {
            // Chat and console both run at permission level 4, whereas Minecraft gives a player
            // the level of their operator entry.
            DISPATCHER.execute(chat ? line.substring(1) : line, new CommandSourceStack(SERVER, chat ? player : null, 4));
        } catch (CommandSyntaxException exception) {
            System.out.println(exception.getMessage());
        }
    }
}
