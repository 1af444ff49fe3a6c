// Stand-in.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public abstract class Player {
	private final String name;
	/** Items are only ever added, so its size tells when it changed. */
	public final List<ItemStack> inventory;

	protected Player(String name, List<ItemStack> inventory) {
		this.name = name;
		this.inventory = inventory;
	}

	public String getScoreboardName() { return name; }

	public abstract boolean hasPermissions(int level);
}
