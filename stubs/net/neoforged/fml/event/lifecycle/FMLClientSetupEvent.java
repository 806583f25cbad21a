// Stand-in for FML's FMLClientSetupEvent, posted on a mod bus by the host stand-in.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
