/*
 * Shows a full-screen picker of three classes drawn on a scaled parchment panel, with drifting
 * motes behind it, and sends the chosen class to the server after a short delay. The m_86600_ step
 * counts ticks, spawns and ages motes and runs the confirmation countdown. m_88315_ draws the
 * dimmed backdrop, the motes, then the panel and cards, using a fresh layoutPanel result for each
 * frame. m_6375_ maps a left click into panel space with that same layout and starts the countdown
 * through beginSelection. When the countdown ends, submitSelection sends a SelectClassC2SPacket.
 */
package dev.quavavel.curseddivineclasses.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;
import dev.quavavel.curseddivineclasses.network.NetworkHandler;
import dev.quavavel.curseddivineclasses.network.SelectClassC2SPacket;
import dev.quavavel.curseddivineclasses.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FastColor;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class ClassSelectionScreen extends Screen {
	private static final ResourceLocation BACKGROUND = ResourceLocation.fromNamespaceAndPath("cursed_divine_classes", "textures/gui/class_selection_parchment.png");
	/**
	 * Panel-space size in unscaled units. Card, chrome and text coordinates are measured from the
	 * panel's top-left corner and are later multiplied by panelScale.
	 */
	private static final int PANEL_WIDTH = 396;
	private static final int PANEL_HEIGHT = 234;
	private static final int PANEL_MARGIN = 28;
	private static final int HEADER_TOP = 16;
	private static final int HEADER_HEIGHT = 34;
	private static final int CARD_Y = 64;
	private static final int CARD_HEIGHT = 128;
	private static final int CARD_GAP = 12;
	private static final int CARD_WIDTH = 112;
	private static final int CARD_START_X = 18;
	/**
	 * Number of m_86600_ calls between the click and the packet send. The chosen card uses the
	 * same value to animate its flash and lift.
	 */
	private static final int CONFIRM_DELAY_TICKS = 8;

	/**
	 * Motes are kept in screen space. Cards are kept in panel space.
	 */
	private final List<Mote> motes = new ArrayList<>();
	private final List<ClassCard> cards = new ArrayList<>();
	private final Random random = new Random();

	private int ticksOpen;
	private boolean playedOpenSound;
	private float panelScale = 1.0F;
	private float panelLeft;
	private float panelTop;
	/**
	 * NONE means no class has been picked yet. Any other value locks clicks and hover until the
	 * countdown finishes.
	 */
	private PlayerClass pendingSelection = PlayerClass.NONE;
	private int pendingSelectionTicks;

	public ClassSelectionScreen() {
		super(Component.m_237115_("screen.cursed_divine_classes.class_selection"));
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Layout must be computed before any card or sound work, so that clicks arriving before
		// the first draw still map to panel space correctly.
		layoutPanel();
		this.rebuildCards();
		// The flag keeps the opening sounds to one play per screen instance, even if this method
		// runs again, for example after a resize.
		if (!playedOpenSound && f_96541_ != null) {
			this.playedOpenSound = true;
			f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 0.85F));
			f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11887_, 0.35F));
		}
	}

	@Override
	public void m_86600_() {
		super.m_86600_();
		// ticksOpen drives openProgress. The fade-in completes 14 ticks after the screen opens.
		this.ticksOpen++;

		// A chosen class is only sent once its short confirmation countdown runs out
		if (this.pendingSelection != PlayerClass.NONE) {
			// Example: a click sets the count to 8, and the eighth call here brings it to 0 and
			// sends the packet. The return then skips mote updates for that call.
			this.pendingSelectionTicks--;
			if (this.pendingSelectionTicks <= 0) {
				this.submitSelection();
				return;
			}
		}

		// At most 54 motes exist at once, and each call has a 0.62 chance of adding one. A new
		// mote starts 16 units below the bottom edge and drifts up 0.12 to 0.26 units per tick,
		// with a sideways drift between -0.08 and 0.08. It lives 64 to 145 ticks.
		if (this.motes.size() < 54 && this.random.nextFloat() < 0.62F) {
			int color = switch (this.random.nextInt(4)) {
				case 0 -> 0xFFD9A3;
				case 1 -> 0xE8D2A4;
				case 2 -> 0xFFF1C7;
				default -> 0xF2C26A;
			};
			this.motes.add(new Mote(
					this.random.nextFloat() * this.f_96543_,
					this.f_96544_ + 16.0F,
					(this.random.nextFloat() - 0.5F) * 0.16F,
					-0.12F - this.random.nextFloat() * 0.14F,
					64 + this.random.nextInt(82),
					color));
		}

		// A newly added mote is aged once in the same call. A mote is removed when its life
		// reaches 0.
		this.motes.removeIf(mote -> !mote.tick());
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(guiGraphics);
		this.renderBackdrop(guiGraphics, partialTick);
		this.renderMotes(guiGraphics);
		// Layout is recomputed for every frame, so a change in screen size shows at once, and
		// m_6375_ then uses the values from the latest frame.
		this.layoutPanel();

		float panelMouseX = this.screenToPanelX(mouseX);
		float panelMouseY = this.screenToPanelY(mouseY);
		float openProgress = this.openProgress(partialTick);
		// Panel opacity starts at 0.2, not 0, so the parchment is faintly visible on the very
		// first frame.
		float fade = 0.2F + 0.8F * openProgress;

		guiGraphics.m_280168_().m_85836_();
		guiGraphics.m_280168_().m_252880_(this.panelLeft, this.panelTop, 0.0F);
		guiGraphics.m_280168_().m_85841_(this.panelScale, this.panelScale, 1.0F);
		// This extra offset is applied after scaling. The panel starts 12 units low and rises into
		// place as openProgress goes from 0 to 1.
		guiGraphics.m_280168_().m_252880_(0.0F, (1.0F - openProgress) * 12.0F, 0.0F);

		RenderSystem.enableBlend();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, fade);
		guiGraphics.m_280163_(BACKGROUND, 0, 0, 0.0F, 0.0F, PANEL_WIDTH, PANEL_HEIGHT, PANEL_WIDTH, PANEL_HEIGHT);
		// Full opacity is restored right after the texture, so the chrome and cards are not faded
		// along with it.
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

		this.renderPanelChrome(guiGraphics, openProgress);

		for (ClassCard card : this.cards) {
			// Hover highlighting is turned off for every card once a selection is pending.
			boolean hovered = card.contains(panelMouseX, panelMouseY) && this.pendingSelection == PlayerClass.NONE;
			card.render(guiGraphics, this.f_96547_, hovered, partialTick, openProgress, this.pendingSelection, this.pendingSelectionTicks);
		}

		guiGraphics.m_280168_().m_85849_();
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Only button 0 selects a card. Any click during the countdown goes to the base class
		// instead, so the first choice cannot be replaced.
		if (button != 0 || this.pendingSelection != PlayerClass.NONE) {
			return super.m_6375_(mouseX, mouseY, button);
		}

		float panelMouseX = this.screenToPanelX(mouseX);
		float panelMouseY = this.screenToPanelY(mouseY);
		for (ClassCard card : this.cards) {
			if (card.contains(panelMouseX, panelMouseY)) {
				// Hit-testing uses each card's resting rectangle, ignoring the hover and select
				// lift drawn in render.
				this.beginSelection(card.playerClass);
				return true;
			}
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	private void beginSelection(PlayerClass playerClass) {
		this.pendingSelection = playerClass;
		this.pendingSelectionTicks = CONFIRM_DELAY_TICKS;
		if (this.f_96541_ != null) {
			this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 0.9F));
			this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
		}
	}

	private void submitSelection() {
		NetworkHandler.CHANNEL.sendToServer(new SelectClassC2SPacket(this.pendingSelection));
		if (this.f_96541_ != null) {
			this.f_96541_.m_91152_(null);
		}
	}

	private void layoutPanel() {
		// Both scales leave a 28-unit margin on each side, and the smaller one wins so the panel
		// fits. Example: 480×270 gives 424/396 ≈ 1.07 and 214/234 ≈ 0.91. Scale 0.91 is inside the
		// 0.7 to 1.45 bounds, giving a left edge of about 58.9 and a top of 28.
		float widthScale = (this.f_96543_ - PANEL_MARGIN * 2.0F) / PANEL_WIDTH;
		float heightScale = (this.f_96544_ - PANEL_MARGIN * 2.0F) / PANEL_HEIGHT;
		this.panelScale = Mth.m_14036_(Math.min(widthScale, heightScale), 0.7F, 1.45F);
		this.panelLeft = (this.f_96543_ - PANEL_WIDTH * this.panelScale) * 0.5F;
		this.panelTop = (this.f_96544_ - PANEL_HEIGHT * this.panelScale) * 0.5F;
	}

	private void rebuildCards() {
		// Clearing first keeps the list at exactly three cards, however many times this runs.
		this.cards.clear();
		// The cards sit at x = 18, 142 and 266. The last one ends at 378, inside the 396-wide
		// panel.
		this.cards.add(new ClassCard(
				CARD_START_X,
				CARD_Y,
				CARD_WIDTH,
				CARD_HEIGHT,
				PlayerClass.ANGEL,
				new ItemStack(ModItems.SWORD_OF_LIGHT.get()),
				Component.m_237115_("screen.cursed_divine_classes.class_selection.angel_desc")));

		this.cards.add(new ClassCard(
				CARD_START_X + CARD_WIDTH + CARD_GAP,
				CARD_Y,
				CARD_WIDTH,
				CARD_HEIGHT,
				PlayerClass.DEMON,
				new ItemStack(ModItems.INFERNAL_BLADE.get()),
				Component.m_237115_("screen.cursed_divine_classes.class_selection.demon_desc")));

		this.cards.add(new ClassCard(
				CARD_START_X + (CARD_WIDTH + CARD_GAP) * 2,
				CARD_Y,
				CARD_WIDTH,
				CARD_HEIGHT,
				PlayerClass.ELF,
				new ItemStack(ModItems.ELVEN_BOW.get()),
				Component.m_237115_("screen.cursed_divine_classes.class_selection.elf_desc")));
	}

	private void renderBackdrop(GuiGraphics guiGraphics, float partialTick) {
		float open = this.openProgress(partialTick);
		// Backdrop alpha grows with openProgress, up to 160 when fully open. The colour is shifted
		// into the top byte of an ARGB value.
		int dimAlpha = (int) (160.0F * open) << 24;
		guiGraphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, dimAlpha | 0x150D07, dimAlpha | 0x050301);
		int vignetteAlpha = (int) (110.0F * open) << 24;
		// Two extra gradients darken the top and bottom thirds, each fading out toward the middle.
		guiGraphics.m_280024_(0, 0, this.f_96543_, this.f_96544_ / 3, vignetteAlpha | 0x050201, 0);
		guiGraphics.m_280024_(0, this.f_96544_ * 2 / 3, this.f_96543_, this.f_96544_, 0, vignetteAlpha | 0x050201);
	}

	private void renderPanelChrome(GuiGraphics guiGraphics, float openProgress) {
		// mixColor returns RGB only, with a zero top byte. withAlpha supplies an explicit alpha
		// where one is needed.
		int titleColor = mixColor(0x5B3B18, 0x7E5220, openProgress * 0.65F);
		int subtitleColor = mixColor(0x6B4D25, 0x8B6A35, openProgress * 0.55F);
		int accent = withAlpha(0xC48A34, 0.28F + openProgress * 0.16F);
		int glow = withAlpha(0xFFF0B8, 0.08F + openProgress * 0.12F);

		// A pale band behind the title, spanning y 22 to 48. The next two thin lines separate the
		// header from the cards, which begin at y 64.
		guiGraphics.m_280024_(18, 22, PANEL_WIDTH - 18, 48, withAlpha(0xFFF8E5, 0.30F), withAlpha(0xE7C98A, 0.04F));
		guiGraphics.m_280024_(PANEL_MARGIN, 50, PANEL_WIDTH - PANEL_MARGIN, 52, accent, 0);
		guiGraphics.m_280024_(PANEL_MARGIN, 56, PANEL_WIDTH - PANEL_MARGIN, 58, glow, 0);

		outline(guiGraphics, 12, 10, 372, 214, withAlpha(0x8B5A24, 0.35F));
		outline(guiGraphics, 14, 12, 368, 210, withAlpha(0xD9B16A, 0.18F));

		guiGraphics.m_280653_(this.f_96547_, this.f_96539_.m_6881_().m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), PANEL_WIDTH / 2, 18, titleColor);
		guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("screen.cursed_divine_classes.class_selection.subtitle"), PANEL_WIDTH / 2, HEADER_TOP + 18, subtitleColor);

		// Drawn 19 units above the panel's bottom edge, below the cards, which end at y 192.
		guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("screen.cursed_divine_classes.class_selection.permanence"),
				PANEL_WIDTH / 2, PANEL_HEIGHT - 19, 0x71552C);
	}

	private void renderMotes(GuiGraphics guiGraphics) {
		for (Mote mote : this.motes) {
			// Opacity falls linearly with remaining life. Example: 50 of 100 ticks left gives
			// alpha 127.
			int alpha = (int) (255.0F * ((float) mote.life / mote.maxLife));
			int color = (alpha << 24) | mote.color;
			guiGraphics.m_280509_((int) mote.x, (int) mote.y, (int) mote.x + 2, (int) mote.y + 2, color);
		}
	}

	private float screenToPanelX(double mouseX) {
		// Inverse of the translate-then-scale used for the panel. A point at the panel's left edge
		// maps to 0, and one PANEL_WIDTH × panelScale to the right maps to 396.
		return (float) ((mouseX - this.panelLeft) / this.panelScale);
	}

	private float screenToPanelY(double mouseY) {
		return (float) ((mouseY - this.panelTop) / this.panelScale);
	}

	private float openProgress(float partialTick) {
		// Example: at ticksOpen 7 with partialTick 0, the raw value is 0.5 and the smoothed value
		// is also 0.5. At 3.5 ticks, the raw value 0.25 becomes about 0.156.
		float open = Mth.m_14036_((this.ticksOpen + partialTick) / 14.0F, 0.0F, 1.0F);
		return smooth(open);
	}

	/**
	 * Draws four one-unit-thick edges inside the rectangle from x to x+width and from y to
	 * y+height.
	 */
	private static void outline(GuiGraphics guiGraphics, int x, int y, int width, int height, int color) {
		guiGraphics.m_280509_(x, y, x + width, y + 1, color);
		guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, color);
		guiGraphics.m_280509_(x, y, x + 1, y + height, color);
		guiGraphics.m_280509_(x + width - 1, y, x + width, y + height, color);
	}

	/**
	 * Moves each channel the given fraction of the way toward 255 and forces full alpha. Example:
	 * red 100 with amount 0.2 becomes 100 + 155 × 0.2 = 131.
	 */
	private static int brighten(int color, float amount) {
		int r = FastColor.ARGB32.m_13665_(color);
		int g = FastColor.ARGB32.m_13667_(color);
		int b = FastColor.ARGB32.m_13669_(color);
		r = (int) Mth.m_14036_(r + (255 - r) * amount, 0.0F, 255.0F);
		g = (int) Mth.m_14036_(g + (255 - g) * amount, 0.0F, 255.0F);
		b = (int) Mth.m_14036_(b + (255 - b) * amount, 0.0F, 255.0F);
		return (r << 16) | (g << 8) | b | 0xFF000000;
	}

	/**
	 * Blends each RGB channel by amount, from from toward to. Any alpha in the inputs is dropped
	 * from the result.
	 */
	private static int mixColor(int from, int to, float amount) {
		int r = (int) Mth.m_14179_(amount, (from >> 16) & 0xFF, (to >> 16) & 0xFF);
		int g = (int) Mth.m_14179_(amount, (from >> 8) & 0xFF, (to >> 8) & 0xFF);
		int b = (int) Mth.m_14179_(amount, from & 0xFF, to & 0xFF);
		return (r << 16) | (g << 8) | b;
	}

	private static int withAlpha(int rgb, float alpha) {
		// Example: alpha 0.3 gives (int) 76.5 = 76 in the top byte. Any alpha already in rgb is
		// masked off.
		int a = Mth.m_14045_((int) (255.0F * alpha), 0, 255);
		return (a << 24) | (rgb & 0xFFFFFF);
	}

	private static float smooth(float value) {
		// Eases 0 to 0 and 1 to 1, with zero slope at both ends and 0.5 mapping to 0.5.
		return value * value * (3.0F - 2.0F * value);
	}

	private static final class Mote {
		private final float speedX;
		private final float speedY;
		private final int maxLife;
		private final int color;

		private float x;
		private float y;
		/**
		 * life counts down from maxLife. renderMotes divides by maxLife, which is at least 64.
		 */
		private int life;

		private Mote(float x, float y, float speedX, float speedY, int maxLife, int color) {
			this.x = x;
			this.y = y;
			this.speedX = speedX;
			this.speedY = speedY;
			this.maxLife = maxLife;
			this.life = maxLife;
			this.color = color;
		}

		private boolean tick() {
			this.x += this.speedX;
			this.y += this.speedY;
			this.life--;
			// Returns false once life hits 0, which tells removeIf to drop the mote.
			return this.life > 0;
		}
	}

	private final class ClassCard {
		private final int x;
		private final int y;
		private final int width;
		private final int height;
		private final PlayerClass playerClass;
		private final ItemStack icon;
		private final Component description;

		/**
		 * Eased toward 1 or 0 on each render call, not per tick, so the easing speed follows the
		 * frame rate.
		 */
		private float hoverProgress;

		private ClassCard(int x, int y, int width, int height, PlayerClass playerClass, ItemStack icon, Component description) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.playerClass = playerClass;
			this.icon = icon;
			this.description = description;
		}

		private void render(GuiGraphics guiGraphics, Font font, boolean hovered, float partialTick, float openProgress,
				PlayerClass pendingSelection, int pendingSelectionTicks) {
			// Moves 24% of the remaining distance on each call. From 0, hovering gives 0.24, then
			// about 0.42.
			this.hoverProgress = Mth.m_14179_(0.24F, this.hoverProgress, hovered ? 1.0F : 0.0F);
			// Example: with 4 ticks left and partialTick 0.5, the value is 1 - 3.5/8 = 0.5625.
			float selectProgress = this.playerClass == pendingSelection
					? 1.0F - ((pendingSelectionTicks - partialTick) / CONFIRM_DELAY_TICKS)
					: 0.0F;
			selectProgress = Mth.m_14036_(selectProgress, 0.0F, 1.0F);
			// Cards that were not chosen drop to 0.55 strength while another card is pending.
			float suppressed = pendingSelection != PlayerClass.NONE && pendingSelection != this.playerClass ? 0.55F : 1.0F;
			// Lifts the card up to 5 units on hover and up to 3 more as the selection completes.
			float raise = this.hoverProgress * 5.0F + selectProgress * 3.0F;
			float glowStrength = Math.max(this.hoverProgress, selectProgress) * suppressed;

			int cardX = this.x;
			int cardY = Math.round(this.y - raise);
			int borderColor = brighten(this.playerClass.color(), 0.20F + glowStrength * 0.55F);
			int cardFill = withAlpha(0xFBF1DB, 0.78F * suppressed);
			int innerFill = withAlpha(0xFFF9EF, 0.90F * suppressed);
			int glowColor = withAlpha(brighten(this.playerClass.color(), 0.55F), 0.12F + glowStrength * 0.20F);
			int buttonColor = mixColor(0x8A6232, brighten(this.playerClass.color(), 0.18F), 0.35F + glowStrength * 0.45F);
			int buttonTextColor = glowStrength > 0.25F ? 0xFFF7E7 : 0xFBE7C8;

			guiGraphics.m_280509_(cardX - 3, cardY - 3, cardX + this.width + 3, cardY + this.height + 3, glowColor);
			guiGraphics.m_280509_(cardX, cardY, cardX + this.width, cardY + this.height, cardFill);
			guiGraphics.m_280509_(cardX + 1, cardY + 1, cardX + this.width - 1, cardY + this.height - 1, innerFill);
			guiGraphics.m_280024_(cardX + 5, cardY + 5, cardX + this.width - 5, cardY + 34,
					withAlpha(0xFFFFFF, 0.18F), 0);
			guiGraphics.m_280024_(cardX + 8, cardY + 42, cardX + this.width - 8, cardY + 43, withAlpha(borderColor, 0.26F), 0);

			// Outer border alpha is fixed at 0xC4, replacing whatever alpha borderColor carries.
			outline(guiGraphics, cardX, cardY, this.width, this.height, 0xC4000000 | (borderColor & 0xFFFFFF));
			outline(guiGraphics, cardX + 2, cardY + 2, this.width - 4, this.height - 4, withAlpha(brighten(borderColor, 0.30F), 0.24F));

			int medallionX = cardX + this.width / 2 - 18;
			int medallionY = cardY + 10;
			guiGraphics.m_280024_(medallionX, medallionY, medallionX + 36, medallionY + 28,
					withAlpha(0xFFF7E0, 0.94F), withAlpha(0xE4C07C, 0.55F));
			outline(guiGraphics, medallionX, medallionY, 36, 28, withAlpha(borderColor, 0.55F));

			guiGraphics.m_280480_(this.icon, medallionX + 10, medallionY + 6);

			Component name = this.playerClass.displayName().m_6881_().m_130940_(ChatFormatting.BOLD);
			guiGraphics.m_280653_(font, name, cardX + this.width / 2, cardY + 42, 0xFF000000 | brighten(this.playerClass.color(), 0.15F));

			// Description wraps to the card width less 18 units and is cut to four 10-unit lines,
			// so it ends above the button that starts 22 units from the card bottom.
			List<FormattedCharSequence> lines = font.m_92923_(this.description, this.width - 18);
			int textY = cardY + 58;
			int maxLines = 4;
			for (int i = 0; i < Math.min(lines.size(), maxLines); i++) {
				guiGraphics.m_280649_(font, lines.get(i), cardX + 9, textY + i * 10,
						mixColor(0x5D472E, 0x4A3A26, glowStrength * 0.35F), false);
			}

			int buttonX = cardX + 12;
			int buttonY = cardY + this.height - 22;
			int buttonWidth = this.width - 24;
			int buttonHeight = 14;
			guiGraphics.m_280509_(buttonX, buttonY, buttonX + buttonWidth, buttonY + buttonHeight,
					withAlpha(buttonColor, 0.92F * suppressed));
			guiGraphics.m_280024_(buttonX, buttonY, buttonX + buttonWidth, buttonY + buttonHeight / 2,
					withAlpha(0xFFFFFF, 0.18F), 0);
			outline(guiGraphics, buttonX, buttonY, buttonWidth, buttonHeight, withAlpha(brighten(buttonColor, 0.35F), 0.78F));

			Component action = Component.m_237115_("screen.cursed_divine_classes.class_selection.select");
			// The chosen card swaps its button label to the binding text for the rest of the
			// countdown.
			if (pendingSelection == this.playerClass) {
				action = Component.m_237115_("screen.cursed_divine_classes.class_selection.binding");
			}
			guiGraphics.m_280653_(font, action.m_6881_().m_130940_(ChatFormatting.BOLD), cardX + this.width / 2,
					buttonY + 3, buttonTextColor);

			if (hovered && pendingSelection == PlayerClass.NONE) {
				guiGraphics.m_280024_(cardX + 6, cardY + 6, cardX + this.width - 6, cardY + this.height - 6,
						withAlpha(brighten(this.playerClass.color(), 0.55F), 0.12F), 0);
			}

			if (this.playerClass == pendingSelection) {
				// The overlay brightens from 0.12 to 0.34 opacity as selectProgress goes from 0 to
				// 1.
				int flash = withAlpha(0xFFF2C6, 0.12F + smooth(selectProgress) * 0.22F);
				guiGraphics.m_280509_(cardX + 3, cardY + 3, cardX + this.width - 3, cardY + this.height - 3, flash);
			}
		}

		private boolean contains(float mouseX, float mouseY) {
			// Both edges are inclusive. The test is in panel space against the unlifted position.
			return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
		}
	}
}
