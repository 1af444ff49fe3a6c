/*
 * Client-side index from a result item to the crafting, smelting, blasting and smoking recipes
 * that produce it. It decides whether the current inventory can make an item in the open
 * recipe-book menu. update must run before canCraft. It stores the menu and stacked contents and
 * clears the per-item answers, and it rebuilds the index only when the level's recipe manager or
 * the catalog revision has changed. canCraft memoizes one boolean per item until the next update.
 */
package fr.ixsatro.recipebook.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

final class CraftabilityIndex
{
    private RecipeManager manager;
    /**
     * Starts at -1 so the first update never matches the catalog revision, which starts at 0, and
     * always builds the index.
     */
    private long revision = -1L;
    private final Map<Item, List<Recipe<?>>> recipes = new HashMap<>();
    /**
     * Per-item answers for the current contents and menu. They are cleared on every update because
     * either one may have changed.
     */
    private final Map<Item, Boolean> memo = new HashMap<>();
    private StackedContents contents;
    private RecipeBookMenu<?, ?> menu;

    void update(StackedContents contents, RecipeBookMenu<?, ?> menu)
    {
        this.contents = contents;
        this.menu = menu;
        this.memo.clear();
        Minecraft mc = Minecraft.getInstance();
        // Requires a loaded client level, since mc.level is dereferenced without a null check.
        RecipeManager current = mc.level.getRecipeManager();
        if (current == this.manager && this.revision == CreativeTabCatalog.revision())
            return;
        this.manager = current;
        this.revision = CreativeTabCatalog.revision();
        this.recipes.clear();
        for (RecipeHolder<?> holder : current.getRecipes())
        {
            Recipe<?> recipe = holder.value();
            RecipeType<?> type = recipe.getType();

            // Special recipes and any type other than these four are skipped, because only these
            // four are mapped to a recipe book type in canCraft.
            if (recipe.isSpecial() ||
                (type != RecipeType.CRAFTING
                    && type != RecipeType.SMELTING
                    && type != RecipeType.BLASTING
                    && type != RecipeType.SMOKING))
                continue;

            ItemStack result = recipe.getResultItem(mc.level.registryAccess());
            // A recipe with an empty result has no item to key it by, so it is left out.
            if (!result.isEmpty())
                this.recipes.computeIfAbsent(result.getItem(), key -> new ArrayList<>()).add(recipe);
        }
    }

    boolean canCraft(ItemStack stack)
    {
        return this.memo.computeIfAbsent(stack.getItem(), item ->
        {
            RecipeBookType book = this.menu.getRecipeBookType();
            // Any book type other than these four maps to null. No recipe type equals null, so
            // every item then reports false.
            RecipeType<?> type = book == RecipeBookType.CRAFTING ? RecipeType.CRAFTING
                : book == RecipeBookType.FURNACE ? RecipeType.SMELTING
                : book == RecipeBookType.BLAST_FURNACE ? RecipeType.BLASTING
                : book == RecipeBookType.SMOKER ? RecipeType.SMOKING
                : null;
            // An item is craftable if at least one of its recipes has the menu's type, fits the
            // menu's grid and can be satisfied by the stacked contents. For example, a 3x3 recipe
            // fails the dimension check in a 2x2 grid.
            for (Recipe<?> recipe : this.recipes.getOrDefault(item, List.of()))
                if (recipe.getType() == type
                    && recipe.canCraftInDimensions(this.menu.getGridWidth(), this.menu.getGridHeight())
                    && this.contents.canCraft(recipe, null))
                    return true;
            return false;
        });
    }
}
