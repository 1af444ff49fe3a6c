// Stand-in: a recipe of any kind; width 0 marks a shapeless one.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

/**
 * One record for every recipe kind; in the game Recipe is an interface.
 */
public record Recipe<I>(RecipeType<?> getType, String getGroup, int width, int height, List<Ingredient> getIngredients, ItemStack result, boolean isSpecial) {
	public ItemStack getResultItem(RegistryAccess registries) { return result; }

	public boolean canCraftInDimensions(int gridWidth, int gridHeight) {
		return width == 0 ? getIngredients.size() <= gridWidth * gridHeight : width <= gridWidth && height <= gridHeight;
	}
}
