// Stand-in for FML's FMLCommonSetupEvent, posted on a mod bus by the host stand-in.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
