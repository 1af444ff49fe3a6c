// Stand-in: a menu with a recipe book.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.client.RecipeBookCategories;

public record RecipeBookMenu<I, R>(RecipeBookType getRecipeBookType, int getGridWidth, int getGridHeight, List<RecipeBookCategories> getRecipeBookCategories) {
	/** The menu of the inventory (2x2 grid), a crafting table (3x3), a furnace, a blast furnace or a smoker. */
	public static RecipeBookMenu<?, ?> of(String kind) {
		int size = kind.equals("inventory") ? 2 : kind.equals("crafting") ? 3 : 1;
		RecipeBookType type = RecipeBookType.valueOf(size > 1 ? "CRAFTING" : kind.toUpperCase());
		return new RecipeBookMenu<>(type, size, size, List.of(RecipeBookCategories.values()).stream().filter(category -> category.name().startsWith(type + "_")).toList());
	}
}
