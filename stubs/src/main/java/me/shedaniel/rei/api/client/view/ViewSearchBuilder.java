// Stand-in: shows the client's recipes that make (or use) the stack asked for, and answers whether there are any.
package me.shedaniel.rei.api.client.view;

import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public class ViewSearchBuilder {
	private ItemStack stack;
	private boolean uses;

	public static ViewSearchBuilder builder() { return new ViewSearchBuilder(); }

	public ViewSearchBuilder addRecipesFor(EntryStack<?> stack) {
		this.stack = (ItemStack) stack.value();
		return this;
	}

	public ViewSearchBuilder addUsagesFor(EntryStack<?> stack) {
		uses = true;
		return addRecipesFor(stack);
	}

	/**
	 * Only prints, unlike REI; true if a client recipe makes, or for uses takes, the stack.
	 */
	public boolean open() {
		boolean found = Minecraft.getInstance().level.getRecipeManager().getRecipes().stream().map(recipe -> recipe.value())
			.anyMatch(recipe -> uses ? recipe.getIngredients().stream().anyMatch(slot -> slot.test(stack)) : recipe.getResultItem(null).getItem() == stack.getItem());
		System.out.println("REI " + (found ? "shows " : "has no ") + (uses ? "uses of " : "recipes for ") + stack);
		return found;
	}
}
