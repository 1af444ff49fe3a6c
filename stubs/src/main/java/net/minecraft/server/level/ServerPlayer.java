// Stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	private final ServerRecipeBook recipeBook = new ServerRecipeBook();
	private int permissionLevel;

	public ServerPlayer(MinecraftServer server, String name) {
		super(name, new ArrayList<>());
		this.server = server;
	}

	public MinecraftServer getServer() { return server; }
	public ServerRecipeBook getRecipeBook() { return recipeBook; }

	public int awardRecipes(Collection<RecipeHolder<?>> recipes) {
		int added = recipeBook.addRecipes(recipes, true);
		// Prints, where the game sends the client a recipe packet.
		System.out.println(getScoreboardName() + " got " + added + " new recipes");
		return added;
	}

	public int resetRecipes(Collection<RecipeHolder<?>> recipes) { return recipeBook.addRecipes(recipes, false); }
	/**
	 * Ignores the dimension and only posts the event, so the player never moves.
	 */
	public void changeDimension(String dimension) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this)); }
	public void setPermissionLevel(int level) { permissionLevel = level; }

	@Override
	public boolean hasPermissions(int level) { return permissionLevel >= level; }
}
