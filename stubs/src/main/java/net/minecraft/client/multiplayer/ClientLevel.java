// Stand-in: the client's level, with the connection's recipes.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;

public record ClientLevel(RecipeManager getRecipeManager) {
	/**
	 * Fixed here, where the game returns the level's flags.
	 */
	public FeatureFlagSet enabledFeatures() { return FeatureFlagSet.VANILLA; }

	public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
}
