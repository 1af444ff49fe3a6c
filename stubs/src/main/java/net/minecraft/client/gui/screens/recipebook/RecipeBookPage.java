// Stand-in: the first 20 collections; a click reports a craftable recipe first.
package net.minecraft.client.gui.screens.recipebook;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

public class RecipeBookPage {
	private Minecraft minecraft;
	private List<RecipeCollection> collections = List.of();
	private int x, y;
	private RecipeCollection lastClicked;

	public void init(Minecraft minecraft, int x, int y) {
		this.minecraft = minecraft;
		this.x = x;
		this.y = y;
	}

	public Minecraft getMinecraft() { return minecraft; }
	/**
	 * resetPage is ignored and collections past 20 are dropped, unlike the game, which pages
	 * through them and returns to the first page on reset.
	 */
	public void updateCollections(List<RecipeCollection> collections, boolean resetPage) { this.collections = collections.subList(0, Math.min(20, collections.size())); }

	public void render(GuiGraphics graphics, int bookX, int bookY, int mouseX, int mouseY, float partialTick) {
		for (int i = 0; i < collections.size(); i++) {
			int slotX = x + 11 + 25 * (i % 5), slotY = y + 31 + 25 * (i / 5);
			graphics.blitSprite(ResourceLocation.withDefaultNamespace(collections.get(i).hasCraftable() ? "recipe_book/slot_craftable" : "recipe_book/slot_uncraftable"), slotX, slotY, 25, 25);
			graphics.renderFakeItem(shown(collections.get(i)).value().getResultItem(null), slotX + 4, slotY + 4);
		}
	}

	/**
	 * Draws nothing, where the game draws the hovered recipe's tooltip.
	 */
	public void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {}

	public boolean mouseClicked(double mouseX, double mouseY, int button, int bookX, int bookY, int width, int height) {
		int column = Math.floorDiv((int) mouseX - x - 11, 25), row = Math.floorDiv((int) mouseY - y - 31, 25);
		lastClicked = button == 0 && column >= 0 && column < 5 && row >= 0 && row * 5 + column < collections.size() ? collections.get(row * 5 + column) : null;
		return lastClicked != null;
	}

	private static RecipeHolder<?> shown(RecipeCollection collection) {
		List<RecipeHolder<?>> craftable = collection.getRecipes(true);
		return (craftable.isEmpty() ? collection.getRecipes(false) : craftable).getFirst();
	}

	public RecipeHolder<?> getLastClickedRecipe() { return lastClicked == null ? null : shown(lastClicked); }
	public RecipeCollection getLastClickedRecipeCollection() { return lastClicked; }
	protected void listButtons(Consumer<AbstractWidget> consumer) {}
}
