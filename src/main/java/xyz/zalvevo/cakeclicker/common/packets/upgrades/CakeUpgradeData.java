/*
 * Pairs a player with an upgrade name and an amount, and turns the whole object into bytes with
 * Java serialization so it can travel inside a packet. The codec routes encoding through
 * toByteArray and decoding through fromByteArray, and a failed decode yields null instead of an
 * exception.
 */
package xyz.zalvevo.cakeclicker.common.packets.upgrades;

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

public class CakeUpgradeData implements Serializable {
    public CakePlayer player;
    public String upgradeName;
    public int upgradeAmount;

    public static final StreamCodec<ByteBuf, CakeUpgradeData> STREAM_CODEC =
            ByteBufCodecs.BYTE_ARRAY.map(CakeUpgradeData::fromByteArray, CakeUpgradeData::toByteArray);

    public CakeUpgradeData(CakePlayer player, String upgradeName, int upgradeAmount) {
        this.player = player;
        this.upgradeName = upgradeName;
        this.upgradeAmount = upgradeAmount;
    }

    public CakePlayer getPlayer() {
        return player;
    }

    public String getUpgradeName() {
        return upgradeName;
    }

    public int getUpgradeAmount() {
        return upgradeAmount;
    }

    // Serialize this object to a byte array
    public byte[] toByteArray() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);
            // Pushes out ObjectOutputStream's internal block buffer so that every written byte
            // reaches baos before it is copied out below.
            oos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0]; // Return an empty array if serialization fails
        }
        return baos.toByteArray();
    }

    // Deserialize a byte array back into a CakeUpgradeData object
    public static CakeUpgradeData fromByteArray(byte[] bytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        try {
            // The constructor reads the stream header, so an empty or truncated array, such as the
            // one a failed write returns, ends in the catch and gives null.
            ObjectInputStream ois = new ObjectInputStream(bais);
            // Only the game's own classes may be read from a packet
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("xyz.zalvevo.cakeclicker.common.**;java.util.UUID;!*"));
            return (CakeUpgradeData) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
