// Stand-in: the recipe book beside a menu screen. RecipeBookComponentMixin shadows its members by these names and types.
package net.minecraft.client.gui.screens.recipebook;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;

public class RecipeBookComponent {
	private int width, height, xOffset, timesInventoryChanged;
	private boolean widthTooNarrow;
	protected Minecraft minecraft;
	protected RecipeBookMenu<?, ?> menu;
	private ClientRecipeBook book;
	private EditBox searchBox;
	private StateSwitchingButton filterButton;
	private final List<RecipeBookTabButton> tabButtons = new ArrayList<>();
	private RecipeBookTabButton selectedTab;
	private final StackedContents stackedContents = new StackedContents();
	private final RecipeBookPage recipeBookPage = new RecipeBookPage();

	public void init(int width, int height, Minecraft minecraft, boolean widthTooNarrow, RecipeBookMenu<?, ?> menu) {
		this.width = width;
		this.height = height;
		this.minecraft = minecraft;
		this.widthTooNarrow = widthTooNarrow;
		this.menu = menu;
		book = minecraft.player.getRecipeBook();
		timesInventoryChanged = minecraft.player.inventory.size();
		if (isVisible()) initVisuals();
	}

	public void initVisuals() {
		xOffset = widthTooNarrow ? 0 : 86;
		int left = (width - 147) / 2 - xOffset, top = (height - 166) / 2;
		fillStackedContents();
		if (searchBox == null) searchBox = new EditBox();
		recipeBookPage.init(minecraft, left, top);
		filterButton = new StateSwitchingButton(left + 110, top + 12, 26, 16, book.isFiltering(menu));
		filterButton.initTextureValues(new WidgetSprites(sprite("filter_enabled"), sprite("filter_disabled"), sprite("filter_enabled_highlighted"), sprite("filter_disabled_highlighted")));
		tabButtons.clear();
		menu.getRecipeBookCategories().forEach(category -> tabButtons.add(new RecipeBookTabButton(category)));
		if (selectedTab != null) selectedTab = tabButtons.stream().filter(tab -> tab.getCategory() == selectedTab.getCategory()).findFirst().orElse(null);
		if (selectedTab == null) selectedTab = tabButtons.getFirst();
		selectedTab.setStateTriggered(true);
		updateCollections(false);
		updateTabs();
	}

	private static ResourceLocation sprite(String name) { return ResourceLocation.withDefaultNamespace("recipe_book/" + name); }

	private void fillStackedContents() {
		stackedContents.clear();
		minecraft.player.inventory.forEach(stackedContents::accountStack);
	}

	/** The known collections of the selected category that fit the grid, match the search and, when filtering, are craftable. */
	private void updateCollections(boolean reset) {
		List<RecipeCollection> collections = new ArrayList<>(book.getCollection(selectedTab.getCategory()));
		String search = searchBox.getValue().toLowerCase(Locale.ROOT);
		collections.forEach(collection -> collection.canCraft(stackedContents, menu.getGridWidth(), menu.getGridHeight(), book));
		// Matches result names only, while the game searches its recipe search tree, which also
		// covers tooltip text.
		collections.removeIf(collection -> collection.getRecipes(false).stream().noneMatch(recipe -> recipe.value().getResultItem(null).getHoverName().getString().toLowerCase(Locale.ROOT).contains(search))
			|| book.isFiltering(menu) && collection.getRecipes(true).isEmpty());
		recipeBookPage.updateCollections(collections, reset);
	}

	private void updateTabs() {
		// Places every tab, whereas the game hides a tab whose category has nothing to show and
		// moves the later tabs up.
		for (int i = 0; i < tabButtons.size(); i++) tabButtons.get(i).setPosition((width - 147) / 2 - xOffset - 30, (height - 166) / 2 + 3 + 27 * i);
	}

	public boolean isVisible() { return book.isOpen(menu.getRecipeBookType()); }

	protected void setVisible(boolean visible) {
		if (visible) initVisuals();
		book.setOpen(menu.getRecipeBookType(), visible);
	}

	public void toggleVisibility() { setVisible(!isVisible()); }
	public int updateScreenPosition(int width, int imageWidth) { return isVisible() && !widthTooNarrow ? 177 + (width - imageWidth - 200) / 2 : (width - imageWidth) / 2; }

	public void tick() {
		// Compares the inventory's size, whereas the game compares its change counter, which also
		// catches changes that keep the size.
		if (!isVisible() || timesInventoryChanged == minecraft.player.inventory.size()) return;
		timesInventoryChanged = minecraft.player.inventory.size();
		fillStackedContents();
		updateCollections(false);
	}

	public void recipesUpdated() {
		updateTabs();
		if (isVisible()) updateCollections(false);
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (!isVisible()) return;
		int left = (width - 147) / 2 - xOffset, top = (height - 166) / 2;
		graphics.blitSprite(sprite("background"), left, top, 147, 166);
		graphics.drawString(minecraft.font, searchBox.getValue().isEmpty() ? Component.translatable("gui.recipebook.search_hint") : Component.literal(searchBox.getValue()), left + 26, top + 14, -1, false);
		tabButtons.forEach(tab -> tab.render(graphics, mouseX, mouseY, partialTick));
		filterButton.render(graphics, mouseX, mouseY, partialTick);
		recipeBookPage.render(graphics, left, top, mouseX, mouseY, partialTick);
	}

	public void renderTooltip(GuiGraphics graphics, int left, int top, int mouseX, int mouseY) {
		if (isVisible()) recipeBookPage.renderTooltip(graphics, mouseX, mouseY);
	}

	/**
	 * Only page buttons are narrated here; the game also considers the search box, filter button
	 * and tabs.
	 */
	public void updateNarration(NarrationElementOutput output) {
		List<AbstractWidget> hovered = new ArrayList<>();
		recipeBookPage.listButtons(widget -> {
			if (widget.isHoveredOrFocused()) hovered.add(widget);
		});
		if (!hovered.isEmpty()) hovered.getFirst().updateNarration(output);
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!isVisible()) return false;
		if (recipeBookPage.mouseClicked(mouseX, mouseY, button, (width - 147) / 2 - xOffset, (height - 166) / 2, 147, 166)) {
			// What the game asks the server to place in the grid.
			if (recipeBookPage.getLastClickedRecipe() != null && recipeBookPage.getLastClickedRecipeCollection() != null)
				System.out.println("place recipe " + recipeBookPage.getLastClickedRecipe().id());
			return true;
		}
		if (filterButton.mouseClicked(mouseX, mouseY, button)) {
			toggleFiltering();
			return true;
		}
		for (RecipeBookTabButton tab : tabButtons) {
			if (!tab.mouseClicked(mouseX, mouseY, button)) continue;
			if (selectedTab != tab) {
				selectedTab.setStateTriggered(false);
				selectedTab = tab;
				tab.setStateTriggered(true);
				updateCollections(true);
			}
			return true;
		}
		return false;
	}

	public void toggleFiltering() {
		book.setFiltering(menu.getRecipeBookType(), !book.isFiltering(menu));
		filterButton.setStateTriggered(book.isFiltering(menu));
		updateCollections(false);
	}

	/**
	 * The game has no such method; typing in its search box runs the same changed-text check.
	 */
	public void search(String text) {
		if (text.equals(searchBox.getValue())) return;
		searchBox.setValue(text);
		updateCollections(false);
	}

	public boolean hasClickedOutside(double mouseX, double mouseY, int x, int y, int imageWidth, int imageHeight, int button) {
		if (!isVisible()) return true;
		boolean outside = mouseX < x || mouseY < y || mouseX >= x + imageWidth || mouseY >= y + imageHeight;
		return outside && !(x - 147 < mouseX && mouseX < x && y < mouseY && mouseY < y + imageHeight) && !selectedTab.isHoveredOrFocused();
	}
}
