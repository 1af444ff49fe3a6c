/*
 * Drives a game through text commands and checks what it prints. The tests cover the recipes
 * players know after login, respawn, dimension change and reload, the book's tab column and item
 * pages, search and the craftable filter, recipe placing, handing clicks to EMI, JEI or REI, the
 * areas those viewers must keep off, and cached creative tab lists. Each test builds a new Main
 * into the game field, and run sends its commands to that game while capturing standard output and
 * error for the assertions. slots cuts the last drawn item page out of that text.
 */
package fr.ixsatro.recipebook;

import static org.junit.jupiter.api.Assertions.*;

import fr.ixsatro.recipebook.client.CreativeTabCatalog;
import fr.ixsatro.recipebook.client.compat.JeiAdapter;

import java.io.*;
import java.nio.file.*;

import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Types commands into the example game, which loads the mod as the game does. */
class RecipeBookFusionTest {
	/**
	 * Reassigned by each test, and inside the viewer loop, before run is called; run always talks
	 * to the game assigned last.
	 */
	private Main game;

	/** Runs the commands split by ";", checks that what they print holds the parts before "|", and returns it. */
	private String run(String commands) {
		// Error output goes into the same buffer, so problems the game logs show up in the
		// returned text (see the "error:" check below). The finally block restores both streams
		// even when a command throws, so later JUnit output is not swallowed.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		System.setErr(System.out);
		try {
			// Without a "|", indexOf gives -1, so the whole string is run as commands. Example:
			// "Dev got 8|recipe take Dev;dimension the_end" runs only "recipe take Dev" and
			// "dimension the_end".
			for (String command : commands.substring(commands.indexOf('|') + 1).split(";")) game.run(command);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		// Expected parts are checked only when a "|" is present. Each part must appear somewhere
		// in the combined output of all commands, in any order, and the assertion message is the
		// missing part.
		for (String part : commands.split("\\|")[0].split(";")) assertTrue(!commands.contains("|") || printed.toString().contains(part), part);
		return printed.toString();
	}

	/** The item slots of the last screen printed. */
	private static String slots(String printed) { return printed.substring(printed.lastIndexOf("26x16") + 6); }

	/**
	 * Writes a shapeless bamboo-to-paper recipe under data/test/recipe, which the game sees as
	 * test:paper once the pack is loaded or reloaded.
	 */
	private static void addPaper(Path pack) throws IOException {
		Files.writeString(Files.createDirectories(pack.resolve("data/test/recipe")).resolve("paper.json"), "{\"type\":\"crafting_shapeless\",\"ingredients\":[{\"item\":\"bamboo\"}],\"result\":{\"id\":\"paper\"}}");
	}

	@Test
	void unlocksOnLoginRespawnAndDimension() throws Exception {
		game = new Main();
		// Respawning and entering the nether while Dev still knows all 8 recipes may print neither
		// "new" nor "firework".
		assertFalse(run("Dev knows 8 [|recipes;respawn;dimension the_nether").matches("(?s).*(firework|new).*"));
		// After the recipes are taken, respawning and then changing dimension must each report Dev
		// getting the 8 back.
		run("Dev got 8 new recipes|recipe take Dev;respawn");
		run("Dev got 8|recipe take Dev;dimension the_end");
	}

	@Test
	void reloadQueuesOnePassForAllPlayers(@TempDir Path pack) throws Exception {
		game = new Main("--datapack", pack.toString());
		var server = Minecraft.getInstance().getSingleplayerServer();
		run("login Alex");
		addPaper(pack);
		// Adding the file alone queues nothing. The reload must queue exactly one task even with
		// Dev and Alex online.
		assertEquals(0, server.getPendingTasksCount());
		server.reloadResources();
		assertEquals(1, server.getPendingTasksCount());
		// Both recipes commands print into one buffer, which must show each player at 8 and at 9
		// known recipes, with test:paper among the 9.
		run("Dev knows 8;Alex knows 8;Dev knows 9 [;test:paper];Alex knows 9|recipes;recipes");
	}

	@Test
	void tabsAreRecipesAllAndCreativeCategories() throws Exception {
		game = new Main();
		var tabs = BuiltInRegistries.CREATIVE_MODE_TAB;
		// A tab whose item generator throws must be reported by name and skipped, not break the
		// book.
		Registry.register(tabs, "test:broken", new CreativeModeTab(CreativeModeTab.Type.CATEGORY, Component.literal("Broken"), ItemStack.EMPTY, (p, out) -> { throw new IllegalStateException(); }));
		Registry.register(tabs, "test:iconless", new CreativeModeTab(CreativeModeTab.Type.CATEGORY, Component.empty(), ItemStack.EMPTY, (p, out) -> out.add(new ItemStack(Items.PAPER))));
		run("Could not build creative tab Broken;24,40 size 35x27\ntext \"Recipes\";tab_selected at 22,67 size 35x27\nitem Crafting Table;94 size 35x27\nitem Oak Log|open crafting;book");
		// Tabs are drawn 27 apart from y 40, so 40 + 27 * 5 = 175 is the sixth. After scrolling
		// the column, the iconless tab must show its one item, Paper, there, and no seventh tab at
		// 202 may be drawn.
		assertFalse(run("tooltip [Building Blocks] at 40,100;24,40 size 35x27\nitem Oak Log;175 size 35x27\nitem Paper|hover 40 100;scroll 30 100 -1;scroll 30 100 -1;scroll 30 100 -1").contains("202 size"));
		// With EMI loaded, the book must open on the first tab at 22,40 rather than the second at
		// 22,67 seen above.
		game = new Main("--mods", "emi");
		run("tab_selected at 22,40|open crafting;book");
	}

	@Test
	void itemPageTurnsAndShowsTooltipsAndNarration() throws Exception {
		game = new Main();
		run("\"1/2\";165,143 size 25x25|open crafting;book");
		// 33 items, each once: oak planks stand in two tabs and 21 rockets differ only by their name.
		assertFalse(slots(run("\"2/2\";page_backward;Flight 21) at 119,122|click 150 180")).contains("144,122"));
		run("\"1/2\";tooltip [Oak Log] at 70,75;narration TITLE: Oak Log|scroll 100 100 1;hover 70 75");
		assertTrue(slots(run("\"2/2\"|scroll 100 100 -1;scroll 30 100 -1;click 40 180")).contains("item Firework Rocket (Flight 1) at 69,72"));
		run("\"2/2\";Flight 2) at 69,72;\"No item matches\"|scroll 100 100 -1;search 2;search nothing");
	}

	@Test
	void searchAndCraftableFilter() throws Exception {
		game = new Main();
		String slot = "sprite recipe_book/slot_uncraftable at 65,68 size 25x25\nitem Oak Planks at 69,72\n";
		// The words "plank" and "oak" match in either order, leaving only the uncraftable Oak
		// Planks.
		assertEquals(slot, slots(run("open crafting;book;search plank oak")));
		assertEquals(slot.replace("Oak Planks", "Stick"), slots(run("No item matches|search @oak;search @minecraft stick")));
		slot = slot.replace("un", "");
		// Clearing the search and turning the filter on with a log and 8 cobblestone in hand
		// leaves exactly two craftable slots.
		assertEquals(slot + "sprite recipe_book/slot_craftable at 90,68 size 25x25\nitem Furnace at 94,72\n", slots(run("search;give minecraft:oak_log;give minecraft:cobblestone 8;filter")));
		// The filter stays on in the inventory screen, where only Oak Planks remains.
		assertEquals(slot, slots(run("open inventory")));
		assertEquals(slot.replace("Oak Planks", "Iron Ingot"), slots(run("give minecraft:raw_iron;give minecraft:beef;open furnace;book;filter")));
	}

	@Test
	void leftClickPicksRecipeWithoutViewer() throws Exception {
		game = new Main();
		// A right click on a recipe only plays the click sound; it must not place anything.
		assertFalse(run("ui.button.click|give minecraft:bamboo 2;open crafting;book;search stick;click 70 75 1").contains("place"));
		run("place recipe minecraft:stick_from_bamboo_item|click 70 75");
		run("place recipe minecraft:crafting_table|search;click 30 50;click 70 75");
		// Closing and reopening the book keeps the Recipes tab selected at the top of the column.
		assertTrue(run("book;book").contains("tab_selected at 24,40 size 35x27\ntext \"Recipes\" at 33,45\nsprite recipe_book/tab at"));
	}

	@Test
	void clicksOpenEmiThenJeiThenRei() throws Exception {
		// The expected names give the order EMI over JEI over REI, whichever mix is loaded.
		for (String viewer : new String[] {"jei JEI", "roughlyenoughitems REI", "roughlyenoughitems,jei,emi EMI", "roughlyenoughitems,jei JEI"}) {
			game = new Main("--mods", viewer.split(" ")[0]);
			String name = viewer.split(" ")[1];
			run(name + " shows recipes for 1 Oak Planks|open crafting;book;click 95 75");
			run(name + " shows uses of 1 Oak Planks|click 95 75 1");
		}
		// The last game of the loop loads REI and JEI, so the next click goes to JEI, whose
		// runtime now throws. The failure must be reported and the click still sounds, the page
		// stays drawn, and no "error:" line appears.
		new JeiAdapter().onRuntimeAvailable(new IJeiRuntime() {
			@Override
			public IJeiRuntime getRecipesGui() { throw new IllegalStateException(); }
		});
		assertFalse(run("Could not open JEI recipes for 1 Oak Planks;ui.button.click;Oak Planks at 94,72|click 95 75").contains("error:"));
	}

	@Test
	void viewersKeepOffTheBook() throws Exception {
		game = new Main("--mods", "emi,jei,roughlyenoughitems");
		// Book left is (427 - 147) / 2 - 86 = 54 and the selected tab starts at 22, so the area
		// spans 22 to 54 + 147 = 201, giving width 179. Top is (240 - 166) / 2 = 37.
		String area = "[x=22, y=37, width=179, height=166]";
		run("EMI keeps off Bounds" + area + ";JEI keeps off Rect2i" + area + ";REI keeps off Rectangle" + area + "|open crafting;book");
		// With the book closed, no viewer may be given an area at all.
		assertFalse(run("book").contains("keeps off"));
	}

	@Test
	void tabsStayCurrent(@TempDir Path pack) throws Exception {
		game = new Main("--datapack", pack.toString());
		Minecraft minecraft = Minecraft.getInstance();
		var tabs = CreativeTabCatalog.getTabs(minecraft);
		// A second call with nothing changed must return the very same cached list.
		assertSame(tabs, CreativeTabCatalog.getTabs(minecraft));
		run("op");
		// The left side is read before the assignment, so this compares the old list with the new
		// one and keeps the new one for the next checks.
		assertTrue(tabs != (tabs = CreativeTabCatalog.getTabs(minecraft)) && tabs.toString().contains("minecraft:op_blocks"));
		minecraft.getLanguageManager().setSelected("fr_fr");
		assertNotSame(tabs, tabs = CreativeTabCatalog.getTabs(minecraft));
		run("dimension the_nether");
		assertNotSame(tabs, CreativeTabCatalog.getTabs(minecraft));
		long revision = CreativeTabCatalog.revision();
		run("No craftable item matches|logout;login Dev;give minecraft:bamboo;open crafting;book;filter;search paper");
		assertEquals(revision + 2, CreativeTabCatalog.revision());
		addPaper(pack);
		// With the filter on, "paper" still searched and bamboo in hand, the reload must bring
		// test:paper into the first slot.
		run("item Paper at 69,72|reload");
	}

	@Test
	void bookTogglesAndTabColumnIsInside() throws Exception {
		game = new Main();
		// x 23 is in the tab column, left of the book, which starts at 54, and the click must not
		// count as outside.
		assertFalse(run("background|open crafting;book;click 23 100").contains("outside"));
		// Once the book is closed the menu is centred at (427 - 176) / 2 = 125. With the book open
		// it sits at 177 + (427 - 176 - 200) / 2 = 202.
		assertTrue(run("clicked outside the screen|click 5 100;book").endsWith("178\nCRAFTING menu at 125,37 size 176x166\n"));
	}
}
