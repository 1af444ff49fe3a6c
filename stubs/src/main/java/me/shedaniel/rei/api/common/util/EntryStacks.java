// Stand-in.
package me.shedaniel.rei.api.common.util;

import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.world.item.ItemStack;

public class EntryStacks {
	public static EntryStack<ItemStack> of(ItemStack stack) { return new EntryStack<>(stack); }
}
