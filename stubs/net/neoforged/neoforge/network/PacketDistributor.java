// Stand-in for NeoForge's PacketDistributor, for one dedicated server and one connected client in one process.
// A payload is encoded with its own codec into a buffer, decoded again and handed to the handler that the other
// side registered, so that each side keeps its own copy, as over a real connection.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    // The player whose client this process plays; the host stand-in sets it when the player logs in
    public static ServerPlayer connectedPlayer;

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(Dist.DEDICATED_SERVER, payload, connectedPlayer);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(Dist.CLIENT, payload, player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(Dist side, T payload, Player player) {
        PayloadRegistrar.Registered<T> registered = (PayloadRegistrar.Registered<T>) PayloadRegistrar.HANDLERS.get(side).get(payload.type());
        ByteBuf buffer = Unpooled.buffer();
        registered.codec().encode(buffer, payload);
        registered.handler().handle(registered.codec().decode(buffer), () -> player);
    }
}
