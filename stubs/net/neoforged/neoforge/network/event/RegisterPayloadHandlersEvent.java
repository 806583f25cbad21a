// Stand-in for NeoForge's RegisterPayloadHandlersEvent: posted on each side's mod bus, for that side's handlers.
package net.neoforged.neoforge.network.event;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    private final Dist side;

    public RegisterPayloadHandlersEvent(Dist side) {
        this.side = side;
    }

    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(side);
    }
}
