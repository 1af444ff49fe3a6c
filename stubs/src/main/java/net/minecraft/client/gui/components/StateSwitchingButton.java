// Stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.*;
import net.minecraft.network.chat.Component;

public class StateSwitchingButton extends AbstractWidget {
	private WidgetSprites sprites;
	private boolean isStateTriggered;

	public StateSwitchingButton(int x, int y, int width, int height, boolean initialState) {
		super(x, y, width, height, Component.empty());
		this.isStateTriggered = initialState;
	}

	public void initTextureValues(WidgetSprites sprites) { this.sprites = sprites; }
	public boolean isStateTriggered() { return isStateTriggered; }
	public void setStateTriggered(boolean triggered) { isStateTriggered = triggered; }

	@Override
	public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Throws without sprites; the game draws nothing then.
		graphics.blitSprite(sprites.get(isStateTriggered, isHoveredOrFocused()), getX(), getY(), width, height);
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) { output.add(NarratedElementType.TITLE, getMessage()); }
}
