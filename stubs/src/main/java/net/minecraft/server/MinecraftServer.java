// Stand-in: the single-player server.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
	private final RecipeManager recipeManager = new RecipeManager();
	private final PlayerList playerList = new PlayerList(this);
	private final List<TickTask> tasks = new ArrayList<>();
	private final List<Path> datapacks;
	private int tickCount;

	public MinecraftServer(List<Path> datapacks) {
		this.datapacks = datapacks;
		recipeManager.replaceRecipes(RecipeManager.load(datapacks));
	}

	public RecipeManager getRecipeManager() { return recipeManager; }
	public PlayerList getPlayerList() { return playerList; }
	public int getTickCount() { return tickCount; }

	public void tell(TickTask task) { tasks.add(task); }
	public int getPendingTasksCount() { return tasks.size(); }

	public void tick() {
		tickCount++;
		// Runs every queued task on the next tick whatever its tick, where the game may hold a
		// task back a few ticks.
		List<TickTask> due = List.copyOf(tasks);
		tasks.clear();
		due.forEach(TickTask::run);
	}

	/** The /reload command: reads the datapacks again, replaces the recipes and syncs the whole server. */
	public void reloadResources() {
		recipeManager.replaceRecipes(RecipeManager.load(datapacks));
		playerList.reloadResources();
	}
}
