// Stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
	public String getDescriptionId() {
		var id = BuiltInRegistries.ITEM.getKey(this);
		return "item." + id.namespace() + "." + id.path();
	}
}
