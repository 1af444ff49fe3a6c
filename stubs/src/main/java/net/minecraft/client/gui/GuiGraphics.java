// Stand-in.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	/**
	 * Records each call as a text line instead of drawing; the game's class renders and has no
	 * such list.
	 */
	public final List<String> lines = new ArrayList<>();

	public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
		lines.add("sprite " + sprite.path() + " at " + x + "," + y + " size " + width + "x" + height);
	}

	public void renderFakeItem(ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) lines.add("item " + stack.getHoverName().getString() + " at " + x + "," + y);
	}

	public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { lines.add("text \"" + text.getString() + "\" at " + x + "," + y); }

	public void drawWordWrap(Font font, Component text, int x, int y, int width, int color) { drawString(font, text, x, y, color, false); }

	public void renderComponentTooltip(Font font, List<Component> tooltip, int mouseX, int mouseY) {
		lines.add("tooltip " + tooltip.stream().map(Component::getString).toList() + " at " + mouseX + "," + mouseY);
	}

	public void renderComponentTooltip(Font font, List<Component> tooltip, int mouseX, int mouseY, ItemStack stack) {
		renderComponentTooltip(font, tooltip, mouseX, mouseY);
	}
}
