/*
 * Wraps one CakeAmountData as a custom network payload, reusing that type's codec for its single
 * field, so the packet adds no bytes of its own.
 */
package xyz.zalvevo.cakeclicker.common.packets.amount;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public record CakeAmountPacket(CakeAmountData amountData) implements CustomPacketPayload {
    /**
     * The channel id is cakeclicker:cake-amount; type() returns it so that incoming payloads are
     * matched to this codec.
     */
    public static final Type<CakeAmountPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cakeclicker", "cake-amount"));

    public static final StreamCodec<ByteBuf, CakeAmountPacket> STREAM_CODEC = StreamCodec.composite(
            CakeAmountData.STREAM_CODEC, CakeAmountPacket::amountData,
            CakeAmountPacket::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
