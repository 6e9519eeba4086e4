/*
 * Client-side hooks for the class system. The outer class sits on the mod bus, where it registers
 * the fairy companion renderer and adds a ClassCosmeticLayer to each player skin renderer. The
 * nested class advances ClientClassCinematicState on every client tick. While the cinematic is
 * active, it stops the local player's movement and input, offsets the camera angles and field of
 * view, tints the fog and draws a full-screen overlay chosen by the active class. These effects
 * are scaled by the state's strength so they ramp in and out, and logging out clears both the
 * cinematic and the cached classes.
 */
package dev.quavavel.curseddivineclasses.client;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.client.render.ClassCosmeticLayer;
import dev.quavavel.curseddivineclasses.client.render.FairyCompanionRenderer;
import dev.quavavel.curseddivineclasses.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cursed_divine_classes", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientHooks {
    private ClientHooks() {
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.FAIRY_COMPANION.get(), FairyCompanionRenderer::new);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Either skin renderer may be absent, hence the separate null checks, and each one that
        // exists gets its own layer instance.
        PlayerRenderer defaultRenderer = event.getSkin("default");
        PlayerRenderer slimRenderer = event.getSkin("slim");

        if (defaultRenderer != null) {
            defaultRenderer.m_115326_(new ClassCosmeticLayer(defaultRenderer));
        }
        if (slimRenderer != null) {
            slimRenderer.m_115326_(new ClassCosmeticLayer(slimRenderer));
        }
    }

    /**
     * No bus is named here, so these handlers subscribe to the Forge game event bus rather than
     * the mod bus.
     */
    @Mod.EventBusSubscriber(value = Dist.CLIENT)
    public static final class ClientForgeEvents {
        private ClientForgeEvents() {
        }

        @SubscribeEvent
        public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            // Clears both client stores so that classes and an unfinished cinematic from one
            // connection do not carry over into the next.
            ClientPlayerClassCache.clear();
            ClientClassCinematicState.clear();
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Handles only the END phase, so the countdown moves exactly one step per client tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            // The tick runs before the active check, so on the tick where the countdown reaches
            // zero the movement changes below are already skipped.
            ClientClassCinematicState.tick();
            Minecraft minecraft = Minecraft.m_91087_();
            if (!ClientClassCinematicState.active()) {
                return;
            }
            LocalPlayer player = minecraft.f_91074_;
            if (player != null) {
                // While active, each tick passes false to m_6858_ and rewrites m_20184_() to keep
                // only its second component, setting the other two to 0.0.
                player.m_6858_(false);
                player.m_20334_(0.0, player.m_20184_().f_82480_, 0.0);
            }
        }

        @SubscribeEvent
        public static void onMovementInput(MovementInputUpdateEvent event) {
            // Only the local player's input is changed; input events for any other entity pass
            // through untouched.
            if (!ClientClassCinematicState.active() || event.getEntity() != Minecraft.m_91087_().f_91074_) {
                return;
            }
            // Resets every boolean input flag and both float values, so keys pressed during the
            // cinematic produce no input.
            event.getInput().f_108568_ = false;
            event.getInput().f_108569_ = false;
            event.getInput().f_108570_ = false;
            event.getInput().f_108571_ = false;
            event.getInput().f_108572_ = false;
            event.getInput().f_108573_ = false;
            event.getInput().f_108567_ = 0.0F;
            event.getInput().f_108566_ = 0.0F;
        }

        @SubscribeEvent
        public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
            // Limited to a camera attached to the local player, so any other camera entity is left
            // alone.
            if (!isLocalCamera(event) || !ClientClassCinematicState.active()) {
                return;
            }

            float partialTick = (float) event.getPartialTick();
            float age = ClientClassCinematicState.age() + partialTick;
            float strength = ClientClassCinematicState.strength(partialTick);

            // Every offset in each class branch is multiplied by strength, so the camera starts
            // and ends at its normal angles; any other class changes nothing.
            switch (ClientClassCinematicState.activeClass()) {
                case DEMON -> {
                    // Two waves at different rates are summed to make an irregular shake for yaw
                    // and pitch, and pitch also gets a bias of -1.0 times strength.
                    float shake = (Mth.m_14031_(age * 1.45F) + Mth.m_14089_(age * 1.05F + 0.8F)) * 1.1F * strength;
                    event.setYaw(event.getYaw() + shake * 0.8F);
                    event.setPitch(event.getPitch() + shake * 0.55F - 1.0F * strength);
                    event.setRoll(event.getRoll() + Mth.m_14031_(age * 1.25F) * 2.1F * strength);
                }
                case ANGEL -> {
                    event.setPitch(event.getPitch() - 2.2F * strength - Mth.m_14031_(age * 0.16F) * 0.45F * strength);
                    event.setRoll(event.getRoll() + Mth.m_14031_(age * 0.12F) * 1.3F * strength);
                }
                case ELF -> {
                    event.setYaw(event.getYaw() + Mth.m_14031_(age * 0.16F) * 2.1F * strength);
                    event.setPitch(event.getPitch() - 1.25F * strength + Mth.m_14089_(age * 0.12F) * 0.4F * strength);
                    event.setRoll(event.getRoll() + Mth.m_14031_(age * 0.11F) * 0.8F * strength);
                }
                default -> {
                }
            }
        }

        @SubscribeEvent
        public static void onComputeFov(ViewportEvent.ComputeFov event) {
            if (!isLocalCamera(event) || !ClientClassCinematicState.active()) {
                return;
            }

            float partialTick = (float) event.getPartialTick();
            float age = ClientClassCinematicState.age() + partialTick;
            float strength = ClientClassCinematicState.strength(partialTick);
            float progress = ClientClassCinematicState.progress(partialTick);

            switch (ClientClassCinematicState.activeClass()) {
                case DEMON -> event.setFOV(event.getFOV() - 2.2D * strength + Mth.m_14031_(age * 0.3F) * 1.1D * strength);
                case ANGEL -> {
                    // A triangular pulse that peaks at progress 0.42 and is zero outside 0.20 to
                    // 0.64; at progress 0.31 bloom is 0.5, which adds 2.25 times strength to the
                    // FOV.
                    float bloom = Math.max(0.0F, 1.0F - Math.abs(progress - 0.42F) / 0.22F);
                    event.setFOV(event.getFOV() + 4.5D * bloom * strength);
                }
                case ELF -> event.setFOV(event.getFOV() + 2.0D * strength + Mth.m_14031_(age * 0.13F) * 0.8D * strength);
                default -> {
                }
            }
        }

        @SubscribeEvent
        public static void onFogColor(ViewportEvent.ComputeFogColor event) {
            if (!isLocalCamera(event) || !ClientClassCinematicState.active()) {
                return;
            }

            // mix is the class weight times strength; the default case gives mix 0 and uses the
            // event's own channels as the target, so other classes leave the fog as it was.
            float mix = switch (ClientClassCinematicState.activeClass()) {
                case DEMON -> 0.20F * ClientClassCinematicState.strength((float) event.getPartialTick());
                case ANGEL -> 0.16F * ClientClassCinematicState.strength((float) event.getPartialTick());
                case ELF -> 0.14F * ClientClassCinematicState.strength((float) event.getPartialTick());
                default -> 0.0F;
            };

            float targetRed = switch (ClientClassCinematicState.activeClass()) {
                case DEMON -> 0.36F;
                case ANGEL -> 0.98F;
                case ELF -> 0.42F;
                default -> event.getRed();
            };
            float targetGreen = switch (ClientClassCinematicState.activeClass()) {
                case DEMON -> 0.05F;
                case ANGEL -> 0.88F;
                case ELF -> 0.82F;
                default -> event.getGreen();
            };
            float targetBlue = switch (ClientClassCinematicState.activeClass()) {
                case DEMON -> 0.08F;
                case ANGEL -> 0.62F;
                case ELF -> 0.38F;
                default -> event.getBlue();
            };

            // Each channel is recomputed by passing mix, its current value and the class target to
            // m_14179_.
            event.setRed(Mth.m_14179_(mix, event.getRed(), targetRed));
            event.setGreen(Mth.m_14179_(mix, event.getGreen(), targetGreen));
            event.setBlue(Mth.m_14179_(mix, event.getBlue(), targetBlue));
        }

        @SubscribeEvent
        public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
            // Draws only after the PLAYER_LIST overlay, so the cinematic is painted at one fixed
            // point in the overlay order each frame.
            if (event.getOverlay() != VanillaGuiOverlay.PLAYER_LIST.type() || !ClientClassCinematicState.active()) {
                return;
            }

            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null) {
                return;
            }

            renderCinematicOverlay(event.getGuiGraphics(), ClientClassCinematicState.activeClass(), event.getPartialTick());
        }

        private static void renderCinematicOverlay(GuiGraphics guiGraphics, PlayerClass playerClass, float partialTick) {
            int width = guiGraphics.m_280182_();
            int height = guiGraphics.m_280206_();
            float age = ClientClassCinematicState.age() + partialTick;
            float progress = ClientClassCinematicState.progress(partialTick);
            float strength = ClientClassCinematicState.strength(partialTick);
            float pulse = Mth.m_14031_(age * 0.24F) * 0.5F + 0.5F;
            // Base tint per class as 0xRRGGBB; withAlpha adds the alpha byte.
            int tint = switch (playerClass) {
                case DEMON -> 0x7F0F13;
                case ANGEL -> 0xF2D38B;
                case ELF -> 0x4FA66D;
                default -> 0x000000;
            };

            // A full-screen wash whose alpha rises from 0.08 to 0.22 as strength goes from 0 to 1.
            guiGraphics.m_280509_(0, 0, width, height, withAlpha(tint, 0.08F + strength * 0.14F));
            // Letterbox bars, at least 16 pixels tall; at height 480 they are 33 pixels at
            // strength 0 and 81 pixels at strength 1.
            int barHeight = Math.max(16, (int) (height * (0.07F + strength * 0.10F)));
            guiGraphics.m_280509_(0, 0, width, barHeight, 0xE0000000);
            guiGraphics.m_280509_(0, height - barHeight, width, height, 0xE0000000);

            // Side strips a quarter of the width wide, with a minimum of 24 pixels, each shaded
            // between the tint at an alpha scaled by strength and full transparency.
            int sideWidth = Math.max(24, width / 4);
            guiGraphics.m_280024_(0, 0, sideWidth, height, withAlpha(tint, 0.24F * strength), 0x00000000);
            guiGraphics.m_280024_(width - sideWidth, 0, width, height, 0x00000000, withAlpha(tint, 0.24F * strength));

            switch (playerClass) {
                case DEMON -> renderDemonOverlay(guiGraphics, width, height, progress, strength, pulse, barHeight);
                case ANGEL -> renderAngelOverlay(guiGraphics, width, height, progress, strength, pulse, barHeight);
                case ELF -> renderElfOverlay(guiGraphics, width, height, progress, strength, pulse, barHeight);
                default -> {
                }
            }
        }

        private static void renderDemonOverlay(GuiGraphics guiGraphics, int width, int height, float progress, float strength, float pulse, int barHeight) {
            // Darkens the whole screen further, then shades a central column between the bars
            // whose width follows pulse.
            guiGraphics.m_280509_(0, 0, width, height, withAlpha(0x090000, 0.24F + strength * 0.28F));
            int pulseWidth = Math.max(20, (int) (width * (0.10F + pulse * 0.03F)));
            guiGraphics.m_280024_(width / 2 - pulseWidth, barHeight, width / 2 + pulseWidth, height - barHeight,
                    withAlpha(0x5D070C, 0.16F * strength + pulse * 0.08F), withAlpha(0x0A0000, 0.0F));

            // impact peaks at progress 0.52 and is above zero only between 0.38 and 0.66.
            float impact = Mth.m_14036_(1.0F - Math.abs(progress - 0.52F) / 0.14F, 0.0F, 1.0F);
            guiGraphics.m_280509_(0, 0, width, height, withAlpha(0x2C0000, 0.15F * impact));
        }

        private static void renderAngelOverlay(GuiGraphics guiGraphics, int width, int height, float progress, float strength, float pulse, int barHeight) {
            // openingFlash is above zero only for progress below 1/7, about 0.14, and climaxFlash
            // only from 0.72 to 0.88, peaking at 0.80; their alphas are added together.
            float openingFlash = Mth.m_14036_(1.0F - progress * 7.0F, 0.0F, 1.0F);
            float climaxFlash = Mth.m_14036_(1.0F - Math.abs(progress - 0.80F) / 0.08F, 0.0F, 1.0F);
            guiGraphics.m_280509_(0, 0, width, height, withAlpha(0xFFF6D7, 0.55F * openingFlash + 0.36F * climaxFlash));

            int centerWidth = Math.max(18, (int) (width * (0.08F + strength * 0.05F)));
            guiGraphics.m_280024_(width / 2 - centerWidth, barHeight, width / 2 + centerWidth, height - barHeight,
                    withAlpha(0xFFF7E7, 0.14F * strength), withAlpha(0xE7B756, 0.26F * strength));

            guiGraphics.m_280024_(0, height / 3, width, height * 2 / 3, 0x00000000,
                    withAlpha(0xF3D17C, 0.10F * strength + pulse * 0.04F));
        }

        private static void renderElfOverlay(GuiGraphics guiGraphics, int width, int height, float progress, float strength, float pulse, int barHeight) {
            guiGraphics.m_280024_(0, barHeight, width, height - barHeight, withAlpha(0x254E31, 0.0F),
                    withAlpha(0x7AC88A, 0.12F * strength + pulse * 0.05F));

            int bloomHeight = Math.max(24, (int) (height * (0.14F + strength * 0.06F)));
            guiGraphics.m_280024_(width / 6, height / 2 - bloomHeight, width * 5 / 6, height / 2 + bloomHeight,
                    withAlpha(0xC7F6B6, 0.07F * strength), withAlpha(0x3F8D56, 0.14F * strength));

            // The opening glow fades to zero by progress 1/5.5, about 0.18.
            float openingGlow = Mth.m_14036_(1.0F - progress * 5.5F, 0.0F, 1.0F);
            guiGraphics.m_280509_(0, 0, width, height, withAlpha(0xD7F7C6, 0.20F * openingGlow));
        }

        private static boolean isLocalCamera(ViewportEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();
            // Compares the camera's m_90592_() with the local player, and returns false when there
            // is no local player.
            return minecraft.f_91074_ != null && event.getCamera().m_90592_() == minecraft.f_91074_;
        }

        private static int withAlpha(int rgb, float alpha) {
            // The alpha fraction is scaled to 0–255 and placed in the top byte; for example,
            // withAlpha(0x7F0F13, 0.5F) gives 127 (0x7F) and so returns 0x7F7F0F13.
            int clamped = Mth.m_14045_((int) (alpha * 255.0F), 0, 255);
            return (clamped << 24) | (rgb & 0xFFFFFF);
        }
    }
}
