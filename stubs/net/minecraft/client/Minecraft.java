// Stand-in for Minecraft's client: the singleton with its player, level, screen, sounds and renderers; it runs the
// integrated server in the same thread, mirrors the server's entities into its level, and renders frames (no pixels).
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public final Camera camera = new Camera();
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public Screen f_91080_;
    public GuiGraphics lastGui;
    public MultiBufferSource.BufferSource lastBuffers;
    private final SoundManager soundManager = new SoundManager();
    private final Map<UUID, Entity> mirrors = new HashMap<>();
    private final int width;
    private final int height;
    private MinecraftServer server;
    private float partialTick;
    private int mouseX;
    private int mouseY;

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void startServer() {
        server = new MinecraftServer();
        server.client = this;
    }

    public MinecraftServer server() {
        return server;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public float m_91296_() {
        return partialTick;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, width, height);
        }
    }

    // Textures, models and lang files are read from assets/<namespace>/<path> on the class path
    public static URL requireResource(ResourceLocation location) {
        URL url = Minecraft.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (url == null) {
            throw new IllegalStateException("Missing resource " + location);
        }
        return url;
    }

    public static InputStream openResource(ResourceLocation location) {
        try {
            return requireResource(location).openStream();
        } catch (java.io.IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public void handlePlayerJoined(ServerPlayer player) {
        if (f_91074_ == null) {
            f_91073_ = new ClientLevel(player.m_9236_().m_46472_());
            f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
            add(player, f_91074_);
        } else if (f_91073_.m_46472_().equals(player.m_9236_().m_46472_())) {
            add(player, new RemotePlayer(f_91073_, player.m_36316_()));
        }
    }

    public void handlePlayerLeft(ServerPlayer player) {
        if (f_91074_ != null && f_91074_.m_20148_().equals(player.m_20148_())) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
            m_91152_(null);
            f_91074_ = null;
            f_91073_ = null;
            mirrors.clear();
        } else {
            Entity copy = mirrors.remove(player.m_20148_());
            if (copy != null) {
                f_91073_.removeEntity(copy);
            }
        }
    }

    public void handleAddEntity(Packet<?> packet) {
        if (f_91073_ != null && packet instanceof ClientboundAddEntityPacket add
                && add.entity().m_9236_().m_46472_().equals(f_91073_.m_46472_())) {
            add(add.entity(), add.entity().m_6095_().m_20615_(f_91073_));
        }
    }

    private void add(Entity original, Entity copy) {
        if (copy instanceof Player) {
            copy.gatherCapabilities();
        }
        copy.m_20234_(original.m_19879_());
        copy.m_20084_(original.m_20148_());
        f_91073_.m_7967_(copy);
        mirrors.put(original.m_20148_(), copy);
        copyState(original, copy);
    }

    private static void copyState(Entity original, Entity copy) {
        copy.m_7678_(original.m_20185_(), original.m_20186_(), original.m_20189_(), original.m_146908_(), original.m_146909_());
        copy.m_20256_(original.m_20184_());
        copy.f_19797_ = original.f_19797_;
        copy.m_6842_(original.m_20145_());
        copy.m_20260_(original.m_6047_());
    }

    // The client's copies follow the server's entities; copies of removed ones go
    private void syncFromServer() {
        if (f_91073_ == null) {
            return;
        }
        ServerLevel level = server.m_129880_(f_91073_.m_46472_());
        f_91073_.setGameTime(level.m_46467_());
        Map<UUID, Entity> originals = new HashMap<>();
        level.entities().forEach(entity -> originals.put(entity.m_20148_(), entity));
        mirrors.entrySet().removeIf(entry -> {
            Entity original = originals.get(entry.getKey());
            if (original == null) {
                if (entry.getValue() != f_91074_) {
                    f_91073_.removeEntity(entry.getValue());
                    return true;
                }
                return false;
            }
            copyState(original, entry.getValue());
            return false;
        });
    }

    // One game tick: the integrated server, then the client and its screen, then a frame
    public void tick() {
        server.tick();
        syncFromServer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        render(0.0F);
    }

    public void render(float partialTick) {
        this.partialTick = partialTick;
        GuiGraphics gui = new GuiGraphics(width, height);
        if (f_91074_ != null) {
            f_91074_.f_108618_.tick();
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, f_91074_.f_108618_));
            camera.setEntity(f_91074_);
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, partialTick,
                    f_91074_.m_146908_(), f_91074_.m_146909_(), 0.0F);
            MinecraftForge.EVENT_BUS.post(angles);
            camera.yaw = angles.getYaw();
            camera.pitch = angles.getPitch();
            camera.roll = angles.getRoll();
            ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(camera, partialTick, 70.0D);
            MinecraftForge.EVENT_BUS.post(fov);
            camera.fov = fov.getFOV();
            ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(camera, partialTick, 0.75F, 0.85F, 1.0F);
            MinecraftForge.EVENT_BUS.post(fog);
            camera.fogColor[0] = fog.getRed();
            camera.fogColor[1] = fog.getGreen();
            camera.fogColor[2] = fog.getBlue();

            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            for (Entity entity : f_91073_.entities()) {
                entityRenderDispatcher.m_114384_(entity, partialTick, new PoseStack(), buffers, 0xF000F0);
            }
            lastBuffers = buffers;
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui, partialTick, overlay.type()));
            }
        }
        if (f_91080_ != null) {
            f_91080_.m_88315_(gui, mouseX, mouseY, partialTick);
        }
        lastGui = gui;
    }

    public boolean click(int x, int y, int button) {
        mouseX = x;
        mouseY = y;
        return f_91080_ != null && f_91080_.m_6375_(x, y, button);
    }
}
