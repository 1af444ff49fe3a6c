// Stand-in: the item and creative tab registries.
package net.minecraft.core.registries;

import java.util.*;
import java.util.stream.*;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class BuiltInRegistries {
	/**
	 * An unknown id gives null here, unlike the game's item registry, which gives air.
	 */
	public static final Registry<Item> ITEM = new Registry<>();
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();

	public static void bootstrap() {
		if (CREATIVE_MODE_TAB.iterator().hasNext()) return;
		tab("building_blocks", false, stacks(Items.OAK_LOG, Items.OAK_PLANKS, Items.COBBLESTONE));
		tab("functional_blocks", false, stacks(Items.CRAFTING_TABLE, Items.FURNACE));
		tab("food_and_drinks", false, stacks(Items.BEEF, Items.COOKED_BEEF));
		tab("ingredients", false, stacks(Items.STICK, Items.BAMBOO, Items.RAW_IRON, Items.IRON_INGOT, Items.PAPER, Items.OAK_PLANKS));
		// Rockets of each flight: one item, told apart by the name component.
		tab("tools_and_utilities", false, IntStream.rangeClosed(1, 21).mapToObj(flight -> new ItemStack(Items.FIREWORK_ROCKET, 1, "Firework Rocket (Flight " + flight + ")")).toList());
		tab("op_blocks", true, stacks(Items.COMMAND_BLOCK));
		// Lists one stack per registered item, where the game's search tab gathers the other tabs'
		// items.
		Registry.register(CREATIVE_MODE_TAB, "search", new CreativeModeTab(CreativeModeTab.Type.SEARCH, Component.translatable("itemGroup.search"),
			new ItemStack(Items.PAPER), (parameters, output) -> ITEM.forEach(item -> output.add(new ItemStack(item)))));
	}

	private static void tab(String id, boolean operator, List<ItemStack> stacks) {
		Registry.register(CREATIVE_MODE_TAB, id, new CreativeModeTab(CreativeModeTab.Type.CATEGORY, Component.translatable("itemGroup." + id), stacks.getFirst(),
			(parameters, output) -> stacks.stream().filter(stack -> !operator || parameters.hasPermissions()).forEach(stack -> output.add(stack.copy()))));
	}

	private static List<ItemStack> stacks(Item... items) { return Stream.of(items).map(ItemStack::new).toList(); }
}
