// Stand-in: a creative tab whose generator fills its display items.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;

public record CreativeModeTab(Type getType, Component getDisplayName, ItemStack getIconItem, BiConsumer<ItemDisplayParameters, List<ItemStack>> generator, List<ItemStack> getDisplayItems) {
	public CreativeModeTab(Type type, Component displayName, ItemStack icon, BiConsumer<ItemDisplayParameters, List<ItemStack>> generator) {
		this(type, displayName, icon, generator, new ArrayList<>());
	}

	public void buildContents(ItemDisplayParameters parameters) {
		getDisplayItems.clear();
		// Fills only the display list, where the game also builds the search tab's items.
		generator.accept(parameters, getDisplayItems);
	}

	public boolean shouldDisplay() { return !getDisplayItems.isEmpty(); }

	public enum Type { CATEGORY, SEARCH }

	public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions, RegistryAccess holders) {}
}
