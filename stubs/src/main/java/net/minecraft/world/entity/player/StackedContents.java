// Stand-in: counts the items a player holds.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Recipe;

public class StackedContents {
	private final Map<Item, Integer> contents = new HashMap<>();

	public void clear() { contents.clear(); }
	public void accountStack(ItemStack stack) { contents.merge(stack.getItem(), stack.getCount(), Integer::sum); }

	public boolean canCraft(Recipe<?> recipe, List<Integer> output) {
		Map<Item, Integer> left = new HashMap<>(contents);
		// One exact item per slot, unlike the game's matching of ingredients that accept several
		// items.
		return recipe.getIngredients().stream().filter(slot -> slot.item() != null).allMatch(slot -> left.merge(slot.item(), -1, Integer::sum) >= 0);
	}
}
