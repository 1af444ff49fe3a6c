// Stand-in.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.ItemStack;

public record EmiStack(ItemStack stack) {
	public static EmiStack of(ItemStack stack) { return new EmiStack(stack); }
}
