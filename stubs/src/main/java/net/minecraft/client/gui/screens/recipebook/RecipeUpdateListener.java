// Stand-in.
package net.minecraft.client.gui.screens.recipebook;

public interface RecipeUpdateListener {
	void recipesUpdated();

	RecipeBookComponent getRecipeBookComponent();
}
