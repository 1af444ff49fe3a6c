/*
 * Recipe-book tab button for one creative-tab catalog entry. It uses the entry's name as its
 * message and draws the entry's icon item over the recipe-book tab sprite.
 */
package fr.ixsatro.recipebook.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;
import net.minecraft.resources.ResourceLocation;

/** A recipe-book tab drawn with the real recipe-book tab sprites. */
public final class CreativeRecipeTabButton extends RecipeBookTabButton
{
    private static final ResourceLocation TAB =
        ResourceLocation.withDefaultNamespace("recipe_book/tab");
    private static final ResourceLocation SELECTED =
        ResourceLocation.withDefaultNamespace("recipe_book/tab_selected");

    private final CreativeTabCatalog.TabEntry entry;

    public CreativeRecipeTabButton(CreativeTabCatalog.TabEntry entry)
    {
        // The base class requires a category, so the search category is passed here. The tab's
        // name and icon come from the entry instead.
        super(RecipeBookCategories.CRAFTING_SEARCH);
        this.entry = entry;
        setMessage(entry.name());
    }

    public CreativeTabCatalog.TabEntry entry()
    {
        return this.entry;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        // A selected tab is drawn 2 pixels further left, and the icon at x + 9 shifts with it.
        int x = getX() - (isStateTriggered() ? 2 : 0);
        // Depth testing is turned off only while the sprite is drawn, and it is turned back on
        // before the item is rendered.
        RenderSystem.disableDepthTest();
        graphics.blitSprite(isStateTriggered() ? SELECTED : TAB, x, getY(), getWidth(), getHeight());
        RenderSystem.enableDepthTest();
        graphics.renderFakeItem(this.entry.icon(), x + 9, getY() + 5);
    }
}
