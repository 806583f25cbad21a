/*
 * Wraps one CakeUpgradeData as a custom payload on the cakeclicker:cake-upgrade channel, with a
 * codec that only delegates to the data's serialized byte form.
 */
package xyz.zalvevo.cakeclicker.common.packets.upgrades;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public record CakeUpgradePacket(CakeUpgradeData upgradeData) implements CustomPacketPayload {
    public static final Type<CakeUpgradePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cakeclicker", "cake-upgrade"));

    /**
     * Since the inner codec returns null when a read fails, decoding can build a packet whose
     * upgradeData is null.
     */
    public static final StreamCodec<ByteBuf, CakeUpgradePacket> STREAM_CODEC = StreamCodec.composite(
            CakeUpgradeData.STREAM_CODEC, CakeUpgradePacket::upgradeData,
            CakeUpgradePacket::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
