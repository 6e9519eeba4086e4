package dev.quavavel.curseddivineclasses;

import static dev.quavavel.curseddivineclasses.TestHost.CLIENT;
import static dev.quavavel.curseddivineclasses.TestHost.join;
import static dev.quavavel.curseddivineclasses.TestHost.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.client.ClientClassCinematicState;
import dev.quavavel.curseddivineclasses.client.ClientPlayerClassCache;
import dev.quavavel.curseddivineclasses.entity.FairyCompanionEntity;
import dev.quavavel.curseddivineclasses.network.NetworkHandler;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.Input;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    @AfterEach
    void reset() {
        TestHost.reset();
    }

    private static AbstractClientPlayer onClient(ServerPlayer player) {
        return (AbstractClientPlayer) CLIENT.f_91073_.m_46003_(player.m_20148_());
    }

    // The cosmetic textures the player renderer draws for a player, through its layers
    private static Set<String> cosmetics(ServerPlayer player) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        CLIENT.entityRenderDispatcher.getSkinMap().get("slim").m_7392_(onClient(player), 0.0F, 0.5F, new PoseStack(), buffers, 0xF000F0);
        return buffers.buffers().entrySet().stream().filter(entry -> entry.getValue().vertices() > 0)
                .map(entry -> entry.getKey().texture().m_135815_().replace("textures/entity/cosmetics/", "")).collect(Collectors.toSet());
    }

    @Test
    void theCinematicHoldsTheLocalPlayerAndMovesTheCameraForItsDuration() {
        ServerPlayer alex = join("Alex");
        PlayerClassData.setPlayerClass(alex, PlayerClass.DEMON);
        NetworkHandler.playClassCinematic(alex, PlayerClass.DEMON);
        alex.m_20334_(0.3D, 0.1D, 0.2D);
        CLIENT.f_91074_.f_108618_.f_108568_ = true;
        tick(1);

        assertTrue(ClientClassCinematicState.active());
        assertEquals(0.0D, CLIENT.f_91074_.m_20184_().f_82479_);
        assertEquals(0.1D, CLIENT.f_91074_.m_20184_().f_82480_);
        assertFalse(CLIENT.f_91074_.f_108618_.f_108568_);
        assertEquals(0.0F, CLIENT.f_91074_.f_108618_.f_108567_);
        assertNotEquals(0.0F, CLIENT.camera.roll);
        assertNotEquals(70.0D, CLIENT.camera.fov);
        assertTrue(CLIENT.camera.fogColor[1] < 0.85F);
        assertTrue(CLIENT.lastGui.fills > 0);

        tick(88);
        assertTrue(ClientClassCinematicState.active());
        tick(1);
        assertFalse(ClientClassCinematicState.active());
        CLIENT.f_91074_.f_108618_.f_108568_ = true;
        CLIENT.render(0.5F);
        assertEquals(70.0D, CLIENT.camera.fov);
        assertEquals(0, CLIENT.lastGui.fills);
        assertEquals(1.0F, CLIENT.f_91074_.f_108618_.f_108567_);
    }

    @Test
    void onlyTheLocalPlayersInputIsZeroedAndLogoutClearsTheCinematic() {
        ServerPlayer alex = join("Alex");
        ServerPlayer bea = join("Bea");
        ClientClassCinematicState.begin(PlayerClass.ELF, 90);
        ClientPlayerClassCache.put(bea.m_20148_(), PlayerClass.ELF);
        Input input = new Input();
        input.f_108568_ = true;
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(onClient(bea), input));
        assertTrue(input.f_108568_);

        TestHost.server().m_6846_().logout(alex);
        assertFalse(ClientClassCinematicState.active());
        assertEquals(PlayerClass.NONE, ClientPlayerClassCache.get(bea.m_20148_()));
    }

    @Test
    void eachClassDrawsItsOwnCosmeticsAndTheFairyIsDrawn() {
        ServerPlayer angel = join("Ann");
        ServerPlayer demon = join("Dan");
        ServerPlayer elf = join("Eli");
        ServerPlayer hidden = join("Ivy");
        ServerPlayer nil = join("Nil");
        for (ServerPlayer player : new ServerPlayer[]{angel, elf, hidden}) {
            PlayerClassData.setPlayerClass(player, player == angel ? PlayerClass.ANGEL : PlayerClass.ELF);
            NetworkHandler.syncPlayerClass(player);
        }
        ClientPlayerClassCache.put(demon.m_20148_(), PlayerClass.DEMON);
        hidden.m_6842_(true);
        elf.f_19797_ = 40;
        FairyCompanionEntity.ensureFor(elf);
        tick(1);

        assertEquals(Set.of("angel_wings.png", "halo.png"), cosmetics(angel));
        assertEquals(Set.of("demon_wings.png", "horns.png", "demon_eyes.png"), cosmetics(demon));
        assertEquals(Set.of("elf_hat.png"), cosmetics(elf));
        assertEquals(Set.of(), cosmetics(hidden));
        assertEquals(Set.of(), cosmetics(nil));
        assertTrue(CLIENT.lastBuffers.buffers().keySet().stream()
                .anyMatch(type -> type.texture().m_135815_().equals("textures/entity/fairy.png") && CLIENT.lastBuffers.vertices(type) > 0));
    }

    @Test
    void theLocalPlayersCosmeticsAreRevealedDuringItsCinematic() {
        ServerPlayer angel = join("Ann");
        PlayerClassData.setPlayerClass(angel, PlayerClass.ANGEL);
        NetworkHandler.syncPlayerClass(angel);
        assertEquals(Set.of("angel_wings.png", "halo.png"), cosmetics(angel));
        NetworkHandler.playClassCinematic(angel, PlayerClass.ANGEL);
        assertEquals(Set.of(), cosmetics(angel));
        tick(30);
        assertEquals(Set.of("angel_wings.png", "halo.png"), cosmetics(angel));
    }
}
