// Stand-in for Minecraft's ByteBufCodecs: the byte array and double codecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = new StreamCodec<>() {
        public byte[] decode(ByteBuf buffer) {
            // The length prefix is a fixed four-byte int with no size cap. Minecraft writes a
            // VarInt length and caps it.
            byte[] bytes = new byte[buffer.readInt()];
            buffer.readBytes(bytes);
            return bytes;
        }

        public void encode(ByteBuf buffer, byte[] value) {
            buffer.writeInt(value.length).writeBytes(value);
        }
    };

    public static final StreamCodec<ByteBuf, Double> DOUBLE = new StreamCodec<>() {
        public Double decode(ByteBuf buffer) {
            return buffer.readDouble();
        }

        public void encode(ByteBuf buffer, Double value) {
            buffer.writeDouble(value);
        }
    };
}
