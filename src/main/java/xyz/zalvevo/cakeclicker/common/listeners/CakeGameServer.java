/*
 * Dedicated-server entry point. The constructor registers ServerModEvents on the mod bus for the
 * server-side payload handlers. It also registers a ServerListener instance on the game bus for
 * lifecycle, login and logout events. The server setup hook does nothing.
 */
package xyz.zalvevo.cakeclicker.common.listeners;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import xyz.zalvevo.cakeclicker.common.CakeClicker;

@Mod(value = CakeClicker.MODID, dist = Dist.DEDICATED_SERVER)
@EventBusSubscriber(modid = CakeClicker.MODID, value = { Dist.DEDICATED_SERVER })
public class CakeGameServer {

    public CakeGameServer(IEventBus modEventBus, ModContainer container) {
        modEventBus.register(ServerModEvents.class);
        NeoForge.EVENT_BUS.register(new ServerListener());
    }

    @SubscribeEvent
    static void onServerSetup(final FMLDedicatedServerSetupEvent event) {
    }

}
