// Stand-in of the game's client, the example: loads the mod, starts a single-player world and runs typed commands, one a line,
// printing the screen after each. Options: --mods emi,jei,roughlyenoughitems, --datapack DIR (the world's datapack).
package net.minecraft.client.main;

import java.io.*;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.RecipeBookMenuScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Main {
	private final MinecraftServer server;
	private final Minecraft minecraft;
	private int mouseX, mouseY;

	/**
	 * Unlike the game's main, which parses launch options and runs the window loop, this hands
	 * each line of standard input to run until the input ends.
	 */
	public static void main(String[] args) throws Exception {
		Main game = new Main(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) game.run(line);
	}

	public Main(String... args) throws Exception {
		List<String> options = List.of(args);
		int mods = options.indexOf("--mods"), datapack = options.indexOf("--datapack");
		ModLoader.load(Dist.CLIENT, mods < 0 ? List.of() : List.of(options.get(mods + 1).split(",")));
		BuiltInRegistries.bootstrap();
		List<Path> datapacks = new ArrayList<>(List.of(ModLoader.path(Main.class.getResource("/data")).getParent()));
		if (datapack >= 0) datapacks.add(Path.of(options.get(datapack + 1)));
		server = new MinecraftServer(datapacks);
		minecraft = new Minecraft(server);
		run("login Dev");
	}

	/** Runs one command, ticks the server and the screen, then prints what the screen and the viewers' overlays draw. */
	public void run(String line) {
		String[] words = line.strip().split("\\s+");
		try {
			command(words, line.strip());
		} catch (RuntimeException error) {
			System.out.println("error: " + error);
		}
		server.tick();
		if (!(minecraft.screen instanceof RecipeBookMenuScreen screen)) return;
		screen.tick();
		GuiGraphics graphics = new GuiGraphics();
		screen.render(graphics, mouseX, mouseY, 0);
		if (ModLoader.emi != null) ModLoader.emi.render(screen, graphics);
		if (ModLoader.jei != null) ModLoader.jei.render(graphics);
		if (ModLoader.rei != null) ModLoader.rei.render(screen, graphics);
		graphics.lines.forEach(System.out::println);
	}

	private void command(String[] words, String line) {
		ServerPlayer player = minecraft.player == null ? null : server.getPlayerList().getPlayerByName(minecraft.player.getScoreboardName());
		RecipeBookMenuScreen screen = (RecipeBookMenuScreen) minecraft.screen;
		if (List.of("click", "scroll", "hover").contains(words[0])) {
			mouseX = Integer.parseInt(words[1]);
			mouseY = Integer.parseInt(words[2]);
		}
		switch (words[0]) {
			case "login" -> {
				ServerPlayer joined = server.getPlayerList().placeNewPlayer(words[1]);
				if (minecraft.player == null) minecraft.join(joined);
			}
			case "logout" -> minecraft.leave();
			case "respawn" -> server.getPlayerList().respawn(player);
			case "dimension" -> {
				player.changeDimension(words[1]);
				minecraft.level = new ClientLevel(minecraft.level.getRecipeManager());
			}
			case "reload" -> {
				server.reloadResources();
				if (minecraft.player != null) minecraft.receiveRecipes();
			}
			case "op", "deop" -> player.setPermissionLevel(words[0].equals("op") ? 4 : 0);
			// Gives to the logged-in player with no target word, as give ID [COUNT] with a count
			// of 1 by default, and an unknown id throws.
			case "give" -> player.inventory.add(new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse(words[1])), "no item " + words[1]),
				words.length > 2 ? Integer.parseInt(words[2]) : 1, null));
			// Only the third word counts: the named player loses every loaded recipe whatever the
			// second word says, unlike the game's /recipe give or take with a recipe argument.
			case "recipe" -> System.out.println("took " + server.getPlayerList().getPlayerByName(words[2]).resetRecipes(server.getRecipeManager().getRecipes()) + " recipes from " + words[2]);
			case "recipes" -> server.getPlayerList().getPlayers().forEach(p -> System.out.println(p.getScoreboardName() + " knows " + p.getRecipeBook()));
			case "open" -> minecraft.setScreen(new RecipeBookMenuScreen(RecipeBookMenu.of(words[1])));
			case "book" -> screen.toggleRecipeBook();
			case "click" -> screen.mouseClicked(mouseX, mouseY, words.length > 3 ? Integer.parseInt(words[3]) : 0);
			// The menu screens do nothing with a scroll that the event leaves to them.
			case "scroll" -> NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, mouseX, mouseY, Double.parseDouble(words[3])));
			case "hover" -> {}
			case "search" -> screen.getRecipeBookComponent().search(line.substring(6).strip());
			case "filter" -> screen.getRecipeBookComponent().toggleFiltering();
			case "close" -> minecraft.setScreen(null);
			default -> System.out.println("unknown command: " + line);
		}
	}
}
