/*
 * Carries one cake count as a double; STREAM_CODEC writes and reads it as a single double, using
 * getCakeAmount to encode and the constructor to decode.
 */
package xyz.zalvevo.cakeclicker.common.packets.amount;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class CakeAmountData {
    public double cakeAmount;

    public static final StreamCodec<ByteBuf, CakeAmountData> STREAM_CODEC =
            ByteBufCodecs.DOUBLE.map(CakeAmountData::new, CakeAmountData::getCakeAmount);

    public CakeAmountData(double cakeAmount) {
        this.cakeAmount = cakeAmount;
    }

    public double getCakeAmount() {
        return cakeAmount;
    }
}
