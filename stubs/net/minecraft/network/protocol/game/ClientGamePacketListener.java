// Stand-in for Minecraft's ClientGamePacketListener, the side that client-bound game packets go to.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
