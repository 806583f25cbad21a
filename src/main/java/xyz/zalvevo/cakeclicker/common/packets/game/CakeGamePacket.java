/*
 * Carries one CakeGameData as a custom payload whose codec writes and reads only that field, so on
 * the wire it is just the data's own encoding.
 */
package xyz.zalvevo.cakeclicker.common.packets.game;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public record CakeGamePacket(CakeGameData cakeData) implements CustomPacketPayload {
    /**
     * The id is cakeclicker:cake, separate from the amount and upgrade ids, and type() returns it.
     */
    public static final Type<CakeGamePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cakeclicker", "cake"));

    public static final StreamCodec<ByteBuf, CakeGamePacket> STREAM_CODEC = StreamCodec.composite(
            CakeGameData.STREAM_CODEC, CakeGamePacket::cakeData,
            CakeGamePacket::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
