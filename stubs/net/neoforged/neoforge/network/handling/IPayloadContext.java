// Stand-in for NeoForge's payload context: the player on the other end of the connection.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/**
 * Only player() here; NeoForge's context also offers enqueueWork and reply.
 */
public interface IPayloadContext {
    Player player();
}
