// Stand-in: the 176 by 166 screen of a menu with a recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.*;
import net.minecraft.world.inventory.RecipeBookMenu;

public class RecipeBookMenuScreen extends Screen implements RecipeUpdateListener {
	private final RecipeBookComponent recipeBookComponent = new RecipeBookComponent();
	private final RecipeBookMenu<?, ?> menu;
	private int leftPos, topPos;

	public RecipeBookMenuScreen(RecipeBookMenu<?, ?> menu) { this.menu = menu; }

	@Override
	protected void init() {
		recipeBookComponent.init(width, height, minecraft, width < 379, menu);
		leftPos = recipeBookComponent.updateScreenPosition(width, 176);
		topPos = (height - 166) / 2;
	}

	public void toggleRecipeBook() {
		recipeBookComponent.toggleVisibility();
		leftPos = recipeBookComponent.updateScreenPosition(width, 176);
	}

	public void tick() { recipeBookComponent.tick(); }

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.lines.add(menu.getRecipeBookType() + " menu at " + leftPos + "," + topPos + " size 176x166");
		recipeBookComponent.render(graphics, mouseX, mouseY, partialTick);
		recipeBookComponent.renderTooltip(graphics, leftPos, topPos, mouseX, mouseY);
		recipeBookComponent.updateNarration((type, text) -> graphics.lines.add("narration " + type + ": " + text.getString()));
	}

	public void mouseClicked(double mouseX, double mouseY, int button) {
		if (recipeBookComponent.mouseClicked(mouseX, mouseY, button)) return;
		boolean outside = mouseX < leftPos || mouseY < topPos || mouseX >= leftPos + 176 || mouseY >= topPos + 166;
		// Only prints; in the game a click counted as outside drops the carried stack.
		if (outside && recipeBookComponent.hasClickedOutside(mouseX, mouseY, leftPos, topPos, 176, 166, button)) System.out.println("clicked outside the screen");
	}

	@Override
	public void recipesUpdated() { recipeBookComponent.recipesUpdated(); }

	@Override
	public RecipeBookComponent getRecipeBookComponent() { return recipeBookComponent; }
}
