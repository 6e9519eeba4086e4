// Stand-in for Forge's VanillaGuiOverlay: the game's HUD layers, in drawing order.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR, CHAT_PANEL, PLAYER_LIST, TITLE_TEXT;

    private final NamedGuiOverlay type = new NamedGuiOverlay(ResourceLocation.parse(name().toLowerCase(Locale.ROOT)));

    public NamedGuiOverlay type() {
        return type;
    }
}
