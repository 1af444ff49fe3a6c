// Stand-in: the item a recipe slot takes; none for an empty slot.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.*;

/**
 * Matches one item only; the game's Ingredient can match several.
 */
public record Ingredient(Item item) {
	public boolean test(ItemStack stack) { return item != null && item == stack.getItem(); }
}
