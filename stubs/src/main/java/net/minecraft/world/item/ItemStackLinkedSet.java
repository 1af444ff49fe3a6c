// Stand-in.
package net.minecraft.world.item;

import java.util.*;

public class ItemStackLinkedSet {
	public static Set<ItemStack> createTypeAndComponentsSet() {
		// contains here matches only the same object, unlike the game's set.
		return new AbstractSet<>() {
			private final Map<List<Object>, ItemStack> stacks = new LinkedHashMap<>();

			@Override
			public boolean add(ItemStack stack) {
				return stacks.putIfAbsent(Arrays.asList(stack.getItem(), stack.customName), stack) == null;
			}

			@Override
			public Iterator<ItemStack> iterator() { return stacks.values().iterator(); }

			@Override
			public int size() { return stacks.size(); }
		};
	}
}
