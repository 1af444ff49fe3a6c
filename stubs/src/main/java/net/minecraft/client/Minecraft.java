// Stand-in: the client, joined to the single-player server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static Minecraft instance;
	public ClientLevel level;
	public LocalPlayer player;
	public Screen screen;
	public final Font font = new Font();
	private final LanguageManager languageManager = new LanguageManager();
	private final SoundManager soundManager = new SoundManager();
	private final MinecraftServer server;

	public Minecraft(MinecraftServer server) {
		this.server = server;
		instance = this;
		languageManager.setSelected("en_us");
	}

	public static Minecraft getInstance() { return instance; }
	public LanguageManager getLanguageManager() { return languageManager; }
	public SoundManager getSoundManager() { return soundManager; }
	public MinecraftServer getSingleplayerServer() { return server; }

	/** Joins the world as the player, over a new connection with its own copy of the recipes. */
	public void join(ServerPlayer serverPlayer) {
		player = new LocalPlayer(serverPlayer);
		level = new ClientLevel(new RecipeManager());
		receiveRecipes();
		ModLoader.worldJoined(true);
	}

	public void leave() {
		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		ModLoader.worldJoined(false);
		server.getPlayerList().getPlayers().remove(server.getPlayerList().getPlayerByName(player.getScoreboardName()));
		screen = null;
		player = null;
		level = null;
	}

	/**
	 * The game's client has no such method; it receives recipes in a packet, whereas here they are
	 * copied straight from the server's manager.
	 */
	public void receiveRecipes() {
		level.getRecipeManager().replaceRecipes(server.getRecipeManager().getRecipes());
		player.getRecipeBook().setupCollections(level.getRecipeManager().getRecipes());
		NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent());
		if (screen instanceof RecipeUpdateListener listener) listener.recipesUpdated();
	}

	/** In a window of 854 by 480 at GUI scale 2. */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) screen.init(this, 427, 240);
	}
}
