// Stand-in.
package net.minecraft.world.item.crafting;

public record RecipeType<T>(String id) {
	public static final RecipeType<Recipe<?>> CRAFTING = new RecipeType<>("crafting"), SMELTING = new RecipeType<>("smelting"),
		BLASTING = new RecipeType<>("blasting"), SMOKING = new RecipeType<>("smoking");
}
