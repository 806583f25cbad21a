package xyz.zalvevo.cakeclicker.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import xyz.zalvevo.cakeclicker.client.listeners.ClientModEvents;

/**
 * Loaded only on the physical client, so client-only classes referenced here never load on a
 * dedicated server.
 */
@Mod(value = "cakeclicker", dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = "cakeclicker", value = Dist.CLIENT)
public class CakeClickerClient {
    public CakeClickerClient(IEventBus modEventBus, ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // Registering the class rather than an instance hooks up its static @SubscribeEvent
        // methods on the mod bus.
        modEventBus.register(ClientModEvents.class);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {

    }
}
