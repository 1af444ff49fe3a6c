// Stand-in: known recipes (mirrored from the server), collections, open and filtering state.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.crafting.*;

public class ClientRecipeBook {
	private final ServerRecipeBook known;
	private final Map<String, Boolean> settings = new HashMap<>();
	private final Map<RecipeType<?>, List<RecipeCollection>> collections = new HashMap<>();

	public ClientRecipeBook(ServerRecipeBook known) { this.known = known; }

	/** One collection per recipe group of each kind (a recipe without a group stands alone); special recipes are left out. */
	public void setupCollections(Collection<RecipeHolder<?>> recipes) {
		Map<RecipeType<?>, Map<String, List<RecipeHolder<?>>>> groups = new LinkedHashMap<>();
		for (RecipeHolder<?> recipe : recipes)
			if (!recipe.value().isSpecial())
				groups.computeIfAbsent(recipe.value().getType(), type -> new LinkedHashMap<>())
					.computeIfAbsent(recipe.value().getGroup().isEmpty() ? recipe.id().toString() : recipe.value().getGroup(), group -> new ArrayList<>()).add(recipe);
		collections.clear();
		groups.forEach((type, byGroup) -> collections.put(type, byGroup.values().stream().map(RecipeCollection::new).toList()));
	}

	/**
	 * Keyed by recipe type, so the search and misc categories of one type get the same list here,
	 * while the game keeps a list per category.
	 */
	public List<RecipeCollection> getCollection(RecipeBookCategories category) { return collections.getOrDefault(category.type, List.of()); }
	public boolean contains(RecipeHolder<?> recipe) { return known.contains(recipe); }
	public boolean isOpen(RecipeBookType type) { return settings.getOrDefault("open " + type, false); }
	public void setOpen(RecipeBookType type, boolean open) { settings.put("open " + type, open); }
	public boolean isFiltering(RecipeBookMenu<?, ?> menu) { return settings.getOrDefault("filtering " + menu.getRecipeBookType(), false); }
	public void setFiltering(RecipeBookType type, boolean filtering) { settings.put("filtering " + type, filtering); }
}
