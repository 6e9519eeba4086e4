// Stand-in for Minecraft's GuiGraphics: takes the draws (no pixels), keeping the texts, textures and items, and checking textures exist.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public final List<ResourceLocation> textures = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    public int fills;
    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_280182_() {
        return width;
    }

    public int m_280206_() {
        return height;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        fills++;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Minecraft.requireResource(texture);
        textures.add(texture);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        items.add(stack);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        texts.add(text.getString());
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        texts.add(text.text());
        return x + font.m_92895_(text.text());
    }
}
