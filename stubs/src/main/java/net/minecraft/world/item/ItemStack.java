// Stand-in.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.network.chat.Component;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0, null);
	private final Item item;
	private final int count;
	final String customName;

	public ItemStack(Item item) { this(item, 1, null); }

	public ItemStack(Item item, int count, String customName) {
		this.item = item;
		this.count = count;
		this.customName = customName;
	}

	public boolean isEmpty() { return item == null || count <= 0; }
	public Item getItem() { return item; }
	public int getCount() { return count; }
	public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, customName); }

	public Component getHoverName() {
		return isEmpty() ? Component.empty() : customName != null ? Component.literal(customName) : Component.translatable(item.getDescriptionId());
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		// Only the custom name counts as a component here.
		return a.item == b.item && Objects.equals(a.customName, b.customName);
	}

	/**
	 * Prints the hover name, where the game prints the item.
	 */
	@Override
	public String toString() { return count + " " + getHoverName().getString(); }
}
