/*
 * Wraps a CakePlayer so it can travel in a packet. On encode, STREAM_CODEC turns it into Java
 * serialization bytes with toByteArray, and on decode it reads them back with fromByteArray. Every
 * field reached from CakePlayer must be Serializable, or writing fails and an empty array is sent.
 */
package xyz.zalvevo.cakeclicker.common.packets.game;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import xyz.zalvevo.cakeclicker.common.objects.CakePlayer;

public class CakeGameData implements Serializable {
    public CakePlayer player;

    /**
     * map takes the decode function first and the encode function second, so incoming bytes become
     * an object through fromByteArray.
     */
    public static final StreamCodec<ByteBuf, CakeGameData> STREAM_CODEC =
            ByteBufCodecs.BYTE_ARRAY.map(CakeGameData::fromByteArray, CakeGameData::toByteArray);

    public CakeGameData(CakePlayer player) {
        this.player = player;
    }

    public CakePlayer getPlayer() {
        return player;
    }

    // Serialize this object to a byte array
    public byte[] toByteArray() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);
            oos.flush();
        } catch (IOException e) {
            // If that empty array is fed to fromByteArray, the ObjectInputStream constructor finds
            // no stream header and throws, so the receiver gets null.
            e.printStackTrace();
            return new byte[0]; // Return an empty array if serialization fails
        }
        return baos.toByteArray();
    }

    // Deserialize a byte array back into a CakeGameData object
    public static CakeGameData fromByteArray(byte[] bytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // Only the game's own classes may be read from a packet
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("xyz.zalvevo.cakeclicker.common.**;java.util.UUID;!*"));
            // The filter is set before readObject runs. A class it rejects raises
            // InvalidClassException, which is an IOException, so a rejected stream also gives null
            // to the caller.
            return (CakeGameData) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
