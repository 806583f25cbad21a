// Stand-in for NeoForge's PayloadRegistrar: records, for the side whose mod bus registers them,
// each payload type's codec and handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<Dist, Map<CustomPacketPayload.Type<?>, Registered<?>>> HANDLERS = new ConcurrentHashMap<>();

    private final Dist side;

    public PayloadRegistrar(Dist side) {
        this.side = side;
    }

    public PayloadRegistrar executesOn(HandlerThread thread) {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        // A second registration of the same type silently replaces the first. NeoForge rejects a
        // duplicate payload id with an exception.
        HANDLERS.computeIfAbsent(side, key -> new ConcurrentHashMap<>()).put(type, new Registered<>(codec, handler));
        return this;
    }

    public record Registered<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
