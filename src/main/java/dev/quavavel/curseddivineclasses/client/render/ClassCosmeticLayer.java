/*
 * Draws class cosmetics on client-side players. It reads the class from PlayerClassData and falls
 * back to ClientPlayerClassCache when that gives NONE, then dispatches to an angel, demon or elf
 * routine. Angel and demon draw GeckoLib accessories through one shared GeoObjectRenderer,
 * attached to a part of the parent model. Demon eyes and the elf hat are hand-built textured
 * quads. A reveal value from localReveal drives their scale and fade; it is 1 unless the local
 * player is in an active cinematic for the same class.
 */
package dev.quavavel.curseddivineclasses.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.classsystem.PlayerClassData;
import dev.quavavel.curseddivineclasses.client.ClientClassCinematicState;
import dev.quavavel.curseddivineclasses.client.ClientPlayerClassCache;
import dev.quavavel.curseddivineclasses.client.render.geo.PlayerAccessoryAnimatable;
import dev.quavavel.curseddivineclasses.client.render.geo.PlayerAccessoryGeoModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoObjectRenderer;

/**
 * Renders class cosmetics on players.
 *
 * Angel/Demon use GeckoLib accessory models: `geo/player/*.geo.json`
 * geometry, `animations/player/*.animation.json`, and subtle textured effect
 * accessories. Elf uses a lightweight textured hat cosmetic.
 */
public class ClassCosmeticLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	/**
	 * Textures for the two hand-built quad cosmetics; the GeckoLib accessories carry their own
	 * texture paths.
	 */
	private static final ResourceLocation DEMON_EYES = ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/entity/cosmetics/demon_eyes.png");
	private static final ResourceLocation ELF_HAT = ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/entity/cosmetics/elf_hat.png");

	/**
	 * Packed light used for every cosmetic draw here; the packedLight argument given to this layer
	 * is never used.
	 */
	private static final int FULL_BRIGHT = 15_728_880;

	/**
	 * Each accessory is static, so one instance with its looping idle animation is shared by every
	 * player this layer draws.
	 */
	private static final PlayerAccessoryAnimatable ANGEL_WINGS = new PlayerAccessoryAnimatable(
		"angel_wings",
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "geo/player/angel_wings.geo.json"),
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/entity/cosmetics/angel_wings.png"),
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "animations/player/angel_wings.animation.json"),
		RawAnimation.begin().thenLoop("animation.angel_wings.idle")
	);

	private static final PlayerAccessoryAnimatable ANGEL_HALO = new PlayerAccessoryAnimatable(
		"angel_halo",
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "geo/player/angel_halo.geo.json"),
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/entity/cosmetics/halo.png"),
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "animations/player/angel_halo.animation.json"),
		RawAnimation.begin().thenLoop("animation.angel_halo.idle")
	);

	private static final PlayerAccessoryAnimatable DEMON_WINGS = new PlayerAccessoryAnimatable(
		"demon_wings",
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "geo/player/demon_wings.geo.json"),
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/entity/cosmetics/demon_wings.png"),
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "animations/player/demon_wings.animation.json"),
		RawAnimation.begin().thenLoop("animation.demon_wings.idle")
	);

	private static final PlayerAccessoryAnimatable DEMON_HORNS = new PlayerAccessoryAnimatable(
		"demon_horns",
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "geo/player/demon_horns.geo.json"),
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/entity/cosmetics/horns.png"),
		ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "animations/player/demon_horns.animation.json"),
		RawAnimation.begin().thenLoop("animation.demon_horns.idle")
	);

	/**
	 * A single renderer and model serve all four accessories; renderAccessoryModel asks it for
	 * each accessory's texture and render type.
	 */
	private static final GeoObjectRenderer<PlayerAccessoryAnimatable> ACCESSORY_RENDERER = new GeoObjectRenderer<>(new PlayerAccessoryGeoModel());

	public ClassCosmeticLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(
		PoseStack poseStack,
		MultiBufferSource buffer,
		int packedLight,
		AbstractClientPlayer player,
		float limbSwing,
		float limbSwingAmount,
		float partialTick,
		float ageInTicks,
		float netHeadYaw,
		float headPitch
	) {
		// When PlayerClassData gives NONE, the cache is looked up by the player's m_20148_ value.
		PlayerClass playerClass = PlayerClassData.getPlayerClass(player);
		if (playerClass == PlayerClass.NONE) {
			playerClass = ClientPlayerClassCache.get(player.m_20148_());
		}

		// Nothing is drawn if the class is still NONE or if m_20145_ returns true.
		if (playerClass == PlayerClass.NONE || player.m_20145_()) {
			return;
		}

		switch (playerClass) {
			case ANGEL -> renderAngel(poseStack, buffer, player, partialTick);
			case DEMON -> renderDemon(poseStack, buffer, player, partialTick);
			case ELF -> renderElf(poseStack, buffer, player, ageInTicks, partialTick);
			// Any other class value draws nothing.
			default -> {
			}
		}
	}

	private void renderAngel(PoseStack poseStack, MultiBufferSource buffer, AbstractClientPlayer player, float partialTick) {
		// At reveal 0.03 or below nothing is drawn, so the models do not flash in at near-zero
		// progress.
		float reveal = localReveal(player, PlayerClass.ANGEL, partialTick);
		if (reveal <= 0.03F) {
			return;
		}

		// Wings grow linearly from 0.46 at reveal 0 to 1.0 at reveal 1. The halo only starts
		// growing after reveal 0.24: at reveal 0.62, (0.62-0.24)/0.76 = 0.5, smooth gives 0.5 and
		// the scale is 0.32+0.34 = 0.66.
		float wingScale = 0.46F + reveal * 0.54F;
		float haloScale = 0.32F + smooth(Mth.m_14036_((reveal - 0.24F) / 0.76F, 0.0F, 1.0F)) * 0.68F;
		renderBodyAccessory(poseStack, buffer, player, ANGEL_WINGS, wingScale, 0.0, 0.08, 0.24);
		renderHeadAccessory(poseStack, buffer, ANGEL_HALO, haloScale, 0.0, -0.48, 0.0);
	}

	private void renderDemon(PoseStack poseStack, MultiBufferSource buffer, AbstractClientPlayer player, float partialTick) {
		float reveal = localReveal(player, PlayerClass.DEMON, partialTick);
		if (reveal <= 0.03F) {
			return;
		}

		// Horns reach full size at reveal 0.72, and wings wait until 0.16. At reveal 0.36 the horn
		// input is 0.5, giving scale 0.69. The wing input is 0.2/0.84 ≈ 0.238, which smooth turns
		// into ≈ 0.143, for a scale of ≈ 0.537.
		float wingReveal = smooth(Mth.m_14036_((reveal - 0.16F) / 0.84F, 0.0F, 1.0F));
		float hornReveal = smooth(Mth.m_14036_(reveal / 0.72F, 0.0F, 1.0F));
		renderBodyAccessory(poseStack, buffer, player, DEMON_WINGS, 0.46F + wingReveal * 0.54F, 0.0, 0.10, 0.24);
		renderHeadAccessory(poseStack, buffer, DEMON_HORNS, 0.38F + hornReveal * 0.62F, 0.0, -0.38, -0.02);
		// The eyes use their own render type and always draw at alpha 255 once hornReveal passes
		// 0.15.
		if (hornReveal > 0.15F) {
			renderDemonEyes(poseStack, buffer.m_6299_(RenderType.m_110488_(DEMON_EYES)));
		}
	}

	private void renderElf(PoseStack poseStack, MultiBufferSource buffer, AbstractClientPlayer player, float ageInTicks, float partialTick) {
		// Elf has no 0.03 cutoff; at reveal 0 the hat draws at scale 0.76 and alpha 0, then grows
		// and fades in together.
		float reveal = localReveal(player, PlayerClass.ELF, partialTick);
		renderHat(poseStack, buffer.m_6299_(RenderType.m_110473_(ELF_HAT)), ageInTicks + partialTick, 0.76F + reveal * 0.24F, alpha(reveal));
	}

	private void renderBodyAccessory(
		PoseStack poseStack,
		MultiBufferSource buffer,
		AbstractClientPlayer player,
		PlayerAccessoryAnimatable accessory,
		float scale,
		double offsetX,
		double offsetY,
		double offsetZ
	) {
		poseStack.m_85836_();
		// The transform starts from the f_102810_ part of the parent model, so the accessory
		// follows that part's pose.
		m_117386_().f_102810_.m_104299_(poseStack);
		// Extra shift when m_6047_ is true. When the chest-slot stack's m_41619_ returns false,
		// the wings are moved a further 0.05 along z.
		if (player.m_6047_()) {
			poseStack.m_85837_(0.0, 0.14, 0.06);
		}
		double armorOffset = player.m_6844_(EquipmentSlot.CHEST).m_41619_() ? 0.0 : 0.05;
		poseStack.m_85837_(offsetX, offsetY, offsetZ + armorOffset);
		// Scaling comes after the translation, so the offsets are in the part's space and are not
		// shrunk by a small scale.
		poseStack.m_85841_(scale, scale, scale);
		renderAccessoryModel(poseStack, buffer, accessory, FULL_BRIGHT);
		poseStack.m_85849_();
	}

	private void renderHeadAccessory(
		PoseStack poseStack,
		MultiBufferSource buffer,
		PlayerAccessoryAnimatable accessory,
		float scale,
		double offsetX,
		double offsetY,
		double offsetZ
	) {
		poseStack.m_85836_();
		m_117386_().f_102808_.m_104299_(poseStack);
		poseStack.m_85837_(offsetX, offsetY, offsetZ);
		poseStack.m_85841_(scale, scale, scale);
		renderAccessoryModel(poseStack, buffer, accessory, FULL_BRIGHT);
		poseStack.m_85849_();
	}

	/**
	 * The texture and render type come from the shared model for this accessory, and the consumer
	 * for that type is fetched before the GeckoLib render.
	 */
	private void renderAccessoryModel(PoseStack poseStack, MultiBufferSource buffer, PlayerAccessoryAnimatable accessory, int packedLight) {
		ResourceLocation texture = ACCESSORY_RENDERER.getTextureLocation(accessory);
		RenderType renderType = ACCESSORY_RENDERER.getGeoModel().getRenderType(accessory, texture);
		VertexConsumer consumer = buffer.m_6299_(renderType);
		ACCESSORY_RENDERER.render(poseStack, accessory, buffer, renderType, consumer, packedLight);
	}

	private void renderDemonEyes(PoseStack poseStack, VertexConsumer consumer) {
		poseStack.m_85836_();
		m_117386_().f_102808_.m_104299_(poseStack);
		// The panel extends upward from its origin, so this 0.34×0.12 quad spans y from -0.15 to
		// -0.03 in head space, at z -0.255.
		poseStack.m_85837_(0.0, -0.03, -0.255);
		renderTexturedPanel(poseStack, consumer, 0.34F, 0.12F, false, FULL_BRIGHT, 255);
		poseStack.m_85849_();
	}

	/**
	 * Draws three panels whose transforms build on each other, so each later translate and rotate
	 * is relative to the previous panel.
	 */
	private void renderHat(PoseStack poseStack, VertexConsumer consumer, float time, float scale, int alpha) {
		poseStack.m_85836_();
		m_117386_().f_102808_.m_104299_(poseStack);
		poseStack.m_85837_(0.0, -0.42, -0.02);
		poseStack.m_85841_(scale, scale, scale);
		renderTexturedPanel(poseStack, consumer, 0.98F, 0.22F, false, FULL_BRIGHT, alpha);

		poseStack.m_85837_(0.0, -0.34, -0.015);
		// The second panel's tilt is -16 degrees plus three times Mth.m_14031_(time * 0.08), so it
		// moves with ageInTicks plus partialTick.
		poseStack.m_252781_(Axis.f_252403_.m_252977_(-16.0F + Mth.m_14031_(time * 0.08F) * 3.0F));
		renderTexturedPanel(poseStack, consumer, 0.46F, 0.92F, false, FULL_BRIGHT, alpha);

		poseStack.m_85837_(0.18, 0.54, 0.01);
		// The third panel adds a fixed 18 degrees on top of the second panel's tilt.
		poseStack.m_252781_(Axis.f_252403_.m_252977_(18.0F));
		renderTexturedPanel(poseStack, consumer, 0.20F, 0.28F, false, FULL_BRIGHT, alpha);
		poseStack.m_85849_();
	}

	private void renderTexturedPanel(
		PoseStack poseStack,
		VertexConsumer consumer,
		float width,
		float height,
		boolean mirrored,
		int packedLight,
		int alpha
	) {
		PoseStack.Pose pose = poseStack.m_85850_();
		Matrix4f matrix = pose.m_252922_();
		Matrix3f normal = pose.m_252943_();

		// The panel is centred on x and runs from y 0 to -height. For width 0.34 that gives x from
		// -0.17 to 0.17. The mirrored flag swaps the u ends, and every call here passes false.
		float left = -width * 0.5F;
		float right = width * 0.5F;
		float top = -height;
		float bottom = 0.0F;
		float u1 = mirrored ? 1.0F : 0.0F;
		float u2 = mirrored ? 0.0F : 1.0F;

		// Vertices go bottom-left, bottom-right, top-right, top-left. v is 1 at y 0 and 0 at y
		// -height, so the texture's top row sits at the panel's far end.
		vertex(consumer, matrix, normal, left, bottom, 0.0F, u1, 1.0F, packedLight, alpha);
		vertex(consumer, matrix, normal, right, bottom, 0.0F, u2, 1.0F, packedLight, alpha);
		vertex(consumer, matrix, normal, right, top, 0.0F, u2, 0.0F, packedLight, alpha);
		vertex(consumer, matrix, normal, left, top, 0.0F, u1, 0.0F, packedLight, alpha);
	}

	private void vertex(
		VertexConsumer consumer,
		Matrix4f matrix,
		Matrix3f normal,
		float x,
		float y,
		float z,
		float u,
		float v,
		int packedLight,
		int alpha
	) {
		// The colour is white, so the texture shows unchanged with the caller's alpha. The normal
		// (0,1,0) is passed through the pose's normal matrix.
		consumer.m_252986_(matrix, x, y, z)
			.m_6122_(255, 255, 255, alpha)
			.m_7421_(u, v)
			.m_86008_(OverlayTexture.f_118083_)
			.m_85969_(packedLight)
			.m_252939_(normal, 0.0F, 1.0F, 0.0F)
			.m_5752_();
	}

	/**
	 * Returns 1 for every player except the local Minecraft player while ClientClassCinematicState
	 * is active for this same class; in that case it returns the cinematic's revealProgress.
	 */
	private float localReveal(AbstractClientPlayer player, PlayerClass playerClass, float partialTick) {
		if (Minecraft.m_91087_().f_91074_ != player
			|| !ClientClassCinematicState.active()
			|| ClientClassCinematicState.activeClass() != playerClass) {
			return 1.0F;
		}
		return ClientClassCinematicState.revealProgress(partialTick);
	}

	private int alpha(float reveal) {
		// Maps reveal to an 8-bit alpha, for example 0.5 to 127, clamped into 0..255.
		return Mth.m_14045_((int) (reveal * 255.0F), 0, 255);
	}

	private float smooth(float value) {
		// Cubic ease that maps 0 to 0, 0.5 to 0.5 and 1 to 1, with flat slope at both ends;
		// callers clamp its input to 0..1 first.
		return value * value * (3.0F - 2.0F * value);
	}
}
