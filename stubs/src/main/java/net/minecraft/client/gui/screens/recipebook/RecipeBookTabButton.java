// Stand-in.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.StateSwitchingButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class RecipeBookTabButton extends StateSwitchingButton {
	private final RecipeBookCategories category;

	public RecipeBookTabButton(RecipeBookCategories category) {
		super(0, 0, 35, 27, false);
		this.category = category;
		setMessage(Component.literal(category.name()));
	}

	public RecipeBookCategories getCategory() { return category; }

	@Override
	public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.blitSprite(ResourceLocation.withDefaultNamespace(isStateTriggered() ? "recipe_book/tab_selected" : "recipe_book/tab"), getX(), getY(), width, height);
		// Writes the category name, where the game's tab draws the category's icon items.
		graphics.drawString(Minecraft.getInstance().font, getMessage(), getX() + 9, getY() + 5, -1, false);
	}
}
