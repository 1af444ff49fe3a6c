// Stand-in.
package net.minecraft.client;

import net.minecraft.world.item.crafting.RecipeType;

public enum RecipeBookCategories {
	/**
	 * The game has more categories, such as crafting building blocks.
	 */
	CRAFTING_SEARCH(RecipeType.CRAFTING), CRAFTING_MISC(RecipeType.CRAFTING), FURNACE_SEARCH(RecipeType.SMELTING), FURNACE_MISC(RecipeType.SMELTING),
	BLAST_FURNACE_SEARCH(RecipeType.BLASTING), BLAST_FURNACE_MISC(RecipeType.BLASTING), SMOKER_SEARCH(RecipeType.SMOKING), SMOKER_FOOD(RecipeType.SMOKING);

	final RecipeType<?> type;

	RecipeBookCategories(RecipeType<?> type) { this.type = type; }
}
