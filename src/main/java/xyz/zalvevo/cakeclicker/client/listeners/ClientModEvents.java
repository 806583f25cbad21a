/*
 * Registers the client-side handlers for the game, upgrade and amount payloads when the payload
 * registration event fires, sending each decoded packet to the matching ClientPayloadHandler
 * method.
 */
package xyz.zalvevo.cakeclicker.client.listeners;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import xyz.zalvevo.cakeclicker.common.packets.amount.CakeAmountPacket;
import xyz.zalvevo.cakeclicker.common.packets.game.CakeGamePacket;
import xyz.zalvevo.cakeclicker.common.packets.upgrades.CakeUpgradePacket;

public class ClientModEvents {

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // ServerModEvents registers under the same version string "1", which both sides use when
        // agreeing on this payload channel.
        final PayloadRegistrar registrar = event.registrar("1");
        // Every registration below inherits this setting, so the handlers are invoked on the
        // network thread rather than the main client thread.
        registrar.executesOn(HandlerThread.NETWORK);
        // Bidirectional registration lets the same payload type also travel from client to server.
        registrar.playBidirectional(CakeGamePacket.TYPE, CakeGamePacket.STREAM_CODEC,
                ClientPayloadHandler::handleCakeGamePacketEvent);
        registrar.playBidirectional(CakeUpgradePacket.TYPE, CakeUpgradePacket.STREAM_CODEC,
                ClientPayloadHandler::handleCakeUpgradePacketEvent);
        registrar.playBidirectional(CakeAmountPacket.TYPE, CakeAmountPacket.STREAM_CODEC,
                ClientPayloadHandler::handleCakeAmountPacketEvent);
    }
}
