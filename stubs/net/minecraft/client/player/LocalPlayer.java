// Stand-in for Minecraft's LocalPlayer: the client's own player, with its movement input.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public final Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }
}
