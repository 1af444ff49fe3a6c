// Stand-in: recipes shown as one button of the book.
package net.minecraft.client.gui.screens.recipebook;

import java.util.*;
import net.minecraft.client.ClientRecipeBook;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.crafting.RecipeHolder;

public class RecipeCollection {
	private final List<RecipeHolder<?>> recipes;
	private final Set<RecipeHolder<?>> fitting = new HashSet<>(), craftable = new HashSet<>();

	public RecipeCollection(List<RecipeHolder<?>> recipes) { this.recipes = recipes; }

	public void canCraft(StackedContents contents, int gridWidth, int gridHeight, ClientRecipeBook book) {
		fitting.clear();
		craftable.clear();
		for (RecipeHolder<?> recipe : recipes)
			if (book.contains(recipe) && recipe.value().canCraftInDimensions(gridWidth, gridHeight)) {
				fitting.add(recipe);
				if (contents.canCraft(recipe.value(), null)) craftable.add(recipe);
			}
	}

	public List<RecipeHolder<?>> getRecipes(boolean onlyCraftable) { return recipes.stream().filter(onlyCraftable ? craftable::contains : fitting::contains).toList(); }
	public boolean isCraftable(RecipeHolder<?> recipe) { return craftable.contains(recipe); }
	public boolean hasCraftable() { return !craftable.isEmpty(); }
}
