// Stand-in: a small vanilla item set.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
	/**
	 * No air item is registered here, unlike the game's item list.
	 */
	public static final Item OAK_LOG = register("oak_log"), OAK_PLANKS = register("oak_planks"), STICK = register("stick"), BAMBOO = register("bamboo"),
		CRAFTING_TABLE = register("crafting_table"), COBBLESTONE = register("cobblestone"), FURNACE = register("furnace"), RAW_IRON = register("raw_iron"),
		IRON_INGOT = register("iron_ingot"), BEEF = register("beef"), COOKED_BEEF = register("cooked_beef"), PAPER = register("paper"),
		FIREWORK_ROCKET = register("firework_rocket"), COMMAND_BLOCK = register("command_block");

	private static Item register(String id) { return Registry.register(BuiltInRegistries.ITEM, id, new Item()); }
}
