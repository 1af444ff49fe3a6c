// Stand-in: a widget; a left click on it plays the click sound.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean visible = true;
	protected boolean isHovered;
	protected int width, height;
	private int x, y;
	private Component message;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		isHovered = isMouseOver(mouseX, mouseY);
		if (visible) renderWidget(graphics, mouseX, mouseY, partialTick);
	}

	protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	protected abstract void updateWidgetNarration(NarrationElementOutput output);

	public final void updateNarration(NarrationElementOutput output) { updateWidgetNarration(output); }
	public boolean isMouseOver(double mouseX, double mouseY) { return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
	/**
	 * Ignores focus, unlike the game, which also counts a focused widget.
	 */
	public boolean isHoveredOrFocused() { return isHovered; }

	/**
	 * No active check and no onClick call, unlike the game's widget.
	 */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
		playDownSound(Minecraft.getInstance().getSoundManager());
		return true;
	}

	public void playDownSound(SoundManager soundManager) { soundManager.play("ui.button.click"); }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }
}
