// Stand-in: recipes read from datapack JSON (data/<namespace>/recipe/*.json).
package net.minecraft.world.item.crafting;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import com.google.gson.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RecipeManager {
	private List<RecipeHolder<?>> recipes = List.of();

	public Collection<RecipeHolder<?>> getRecipes() { return recipes; }
	public void replaceRecipes(Collection<RecipeHolder<?>> recipes) { this.recipes = List.copyOf(recipes); }

	/**
	 * Only unpacked datapack folders are read, and any recipe that fails to parse stops the whole
	 * load, where the game logs such a recipe and skips it.
	 */
	public static List<RecipeHolder<?>> load(List<Path> datapacks) {
		List<RecipeHolder<?>> loaded = new ArrayList<>();
		for (Path datapack : datapacks)
			if (Files.isDirectory(datapack.resolve("data"))) try (Stream<Path> files = Files.walk(datapack.resolve("data"))) {
				for (Path file : files.filter(f -> f.toString().endsWith(".json") && f.getParent().endsWith("recipe")).sorted().toList()) {
					String name = file.getFileName().toString();
					loaded.add(new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath(file.getParent().getParent().getFileName().toString(), name.substring(0, name.length() - 5)),
						parse(JsonParser.parseString(Files.readString(file)).getAsJsonObject())));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		return loaded;
	}

	private static Recipe<?> parse(JsonObject json) {
		String type = ResourceLocation.parse(json.get("type").getAsString()).path();
		RecipeType<?> kind = switch (type) {
			case "smelting" -> RecipeType.SMELTING;
			case "blasting" -> RecipeType.BLASTING;
			case "smoking" -> RecipeType.SMOKING;
			default -> RecipeType.CRAFTING;
		};
		List<Ingredient> ingredients = new ArrayList<>();
		List<String> pattern = List.of();
		if (type.equals("crafting_shaped")) {
			pattern = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
			for (char key : String.join("", pattern).toCharArray())
				ingredients.add(key == ' ' ? new Ingredient(null) : ingredient(json.getAsJsonObject("key").get(String.valueOf(key))));
		} else if (type.equals("crafting_shapeless")) json.getAsJsonArray("ingredients").forEach(e -> ingredients.add(ingredient(e)));
		else if (kind != RecipeType.CRAFTING) ingredients.add(ingredient(json.get("ingredient")));
		else if (!type.startsWith("crafting_special_")) throw new IllegalArgumentException("unknown recipe type " + type);
		JsonObject result = json.getAsJsonObject("result");
		return new Recipe<>(kind, json.has("group") ? json.get("group").getAsString() : "", pattern.isEmpty() ? 0 : pattern.getFirst().length(), pattern.size(), ingredients,
			result == null ? ItemStack.EMPTY : new ItemStack(item(result.get("id")), result.has("count") ? result.get("count").getAsInt() : 1, null), type.startsWith("crafting_special_"));
	}

	/**
	 * Only a single "item" id is read; tag ingredients and lists of alternatives, which the game
	 * accepts, are not.
	 */
	private static Ingredient ingredient(JsonElement json) { return new Ingredient(item(json.getAsJsonObject().get("item"))); }
	private static net.minecraft.world.item.Item item(JsonElement id) { return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString())); }
}
