// Stand-in.
package net.minecraft.stats;

import java.util.*;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ServerRecipeBook {
	private final Set<String> known = new TreeSet<>();

	public boolean contains(RecipeHolder<?> recipe) { return known.contains(recipe.id().toString()); }

	public int addRecipes(Collection<RecipeHolder<?>> recipes, boolean add) {
		int changed = 0;
		for (RecipeHolder<?> recipe : recipes) if (add ? known.add(recipe.id().toString()) : known.remove(recipe.id().toString())) changed++;
		return changed;
	}

	@Override
	public String toString() { return known.size() + " " + known; }
}
