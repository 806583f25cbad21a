// Stand-in for NeoForge's HandlerThread: the stand-in runs every handler on the sender's thread.
package net.neoforged.neoforge.network.registration;

public enum HandlerThread {
    NETWORK
}
