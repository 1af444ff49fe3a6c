/*
 * Replaces the recipe-book page with a paged 5 by 4 grid of items from the selected creative-tab
 * entry, filtered by a search query and optionally by craftability. select recomputes the filtered
 * list and clamps the page. updateButtons then gives the current page's slice of stacks to the 20
 * item buttons and toggles the arrows. Clicking an item opens it in the recipe viewer when one is
 * active; otherwise a left click picks a matching vanilla recipe, which the screen reads back
 * through getLastClickedRecipe. Recipe collections passed in by the book are ignored.
 */
package fr.ixsatro.recipebook.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StateSwitchingButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class FusionRecipeBookPage extends RecipeBookPage
{
    /**
     * After init this holds 20 buttons, one per grid cell. Page p shows filtered items p*20
     * through p*20+19.
     */
    private final List<ItemButton> items = new ArrayList<>();
    private final CraftabilityIndex craftability = new CraftabilityIndex();
    private List<ItemStack> filtered = List.of();
    /**
     * These stay null until init runs, which is why updateButtons and listButtons check for null.
     */
    private StateSwitchingButton back, next;
    private int page, x, y;
    private boolean craftableOnly;
    private RecipeBookMenu<?, ?> menu;
    private StackedContents contents;
    private RecipeHolder<?> clickedRecipe;
    private RecipeCollection clickedCollection;
    private String selectedId = "ixsatro_the_recipe_book:all";

    public String selectedId() { return this.selectedId; }

    @Override
    public void init(Minecraft minecraft, int x, int y)
    {
        super.init(minecraft, x, y);
        this.x = x; this.y = y;
        this.items.clear();
        // Cells sit 25 pixels apart in 5 columns and 4 rows. For example, i = 7 is column 2, row
        // 1, at (x + 61, y + 56).
        for (int i = 0; i < 20; i++)
        {
            this.items.add(new ItemButton(x + 11 + 25 * (i % 5), y + 31 + 25 * (i / 5)));
        }
        this.back = arrow(x + 38, y + 137, "page_backward");
        this.next = arrow(x + 93, y + 137, "page_forward");
        updateButtons();
    }

    private StateSwitchingButton arrow(int x, int y, String name)
    {
        var button = new StateSwitchingButton(x, y, 12, 17, false);
        button.initTextureValues(new WidgetSprites(sprite(name), sprite(name + "_highlighted")));
        button.setMessage(Component.translatable("ixsatro_the_recipe_book." + name));
        return button;
    }

    private static ResourceLocation sprite(String name)
    {
        return ResourceLocation.withDefaultNamespace("recipe_book/" + name);
    }

    public void select(CreativeTabCatalog.TabEntry tab, String query, boolean craftableOnly,
        StackedContents contents,
        RecipeBookMenu<?, ?> menu, boolean resetPage)
    {
        // Switching tabs or an explicit reset returns to the first page.
        if (!this.selectedId.equals(tab.id()) || resetPage)
            this.page = 0;
        this.selectedId = tab.id();
        this.craftableOnly = craftableOnly; this.menu = menu; this.contents = contents;
        // The index must receive the new contents and menu before the craftable filter below calls
        // canCraft.
        this.craftability.update(contents, menu);
        // A blank query strips to an empty string, which splits into one empty term. Every name
        // contains the empty term, so nothing is filtered out.
        String[] terms = query.strip().toLowerCase(Locale.ROOT).split("\\s+");
        this.filtered = tab.items().stream()
            .filter(stack -> matches(stack, terms))
            .filter(stack -> !craftableOnly || this.craftability.canCraft(stack))
            .toList();
        // Keeps the current page when it still exists. For example, 25 matches give 2 pages, so
        // page index 3 drops to 1.
        this.page = Math.min(this.page, pages() - 1);
        updateButtons();
    }

    private static boolean matches(ItemStack stack, String[] terms)
    {
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        String name = stack.getHoverName().getString().toLowerCase(Locale.ROOT);
        for (String term : terms)
        {
            // A term starting with @ is matched against the namespace before the colon, so @mine
            // matches minecraft:stone. Other terms match the lower-cased hover name or the full
            // id. Every term must match.
            boolean ok = term.startsWith("@")
                ? id.substring(0, id.indexOf(':')).contains(term.substring(1))
                : name.contains(term) || id.contains(term);
            if (!ok) return false;
        }
        return true;
    }

    private int pages()
    {
        // Ceiling division by 20 with a minimum of one page. For example, 0 items give 1 page, 20
        // items give 1 and 21 items give 2.
        return Math.max(1, (this.filtered.size() + 19) / 20);
    }

    private void updateButtons()
    {
        for (int i = 0; i < this.items.size(); i++)
        {
            ItemButton button = this.items.get(i);
            int index = this.page * 20 + i;
            // Buttons past the end of the filtered list are hidden and hold an empty stack.
            button.visible = index < this.filtered.size();
            button.stack = button.visible ? this.filtered.get(index) : ItemStack.EMPTY;
            // This flag selects the craftable or uncraftable slot sprite when the button is drawn.
            button.craftable = button.visible && this.craftability.canCraft(button.stack);
            button.setMessage(button.stack.getHoverName());
        }
        // Each arrow shows only when there is a page in its direction.
        if (this.back != null) this.back.visible = this.page > 0;
        if (this.next != null) this.next.visible = this.page + 1 < pages();
    }

    @Override
    public void updateCollections(List<RecipeCollection> collections, boolean reset) {}

    @Override
    public void render(GuiGraphics graphics, int bookX, int bookY, int mouseX, int mouseY, float partialTick)
    {
        for (ItemButton button : this.items) button.render(graphics, mouseX, mouseY, partialTick);
        // Relies on init having created both arrows, since they are used here without a null
        // check.
        this.back.render(graphics, mouseX, mouseY, partialTick);
        this.next.render(graphics, mouseX, mouseY, partialTick);
        // The page label appears only when there is more than one page, centred at x + 73.
        if (pages() > 1)
        {
            MutableComponent text = Component.translatable("gui.recipebook.page", this.page + 1, pages());
            graphics.drawString(getMinecraft().font, text,
                this.x + 73 - getMinecraft().font.width(text) / 2, this.y + 141, -1, false);
        }
        if (this.filtered.isEmpty())
        {
            // When nothing matches, the message depends on whether the craftable-only filter is
            // on.
            MutableComponent text = Component.translatable(this.craftableOnly
                ? "ixsatro_the_recipe_book.empty.craftable" : "ixsatro_the_recipe_book.empty");
            graphics.drawWordWrap(getMinecraft().font, text, this.x + 14, this.y + 51, 120, -12566464);
        }
    }

    @Override
    public void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY)
    {
        for (ItemButton button : this.items)
        {
            // Only the first visible button under the cursor shows a tooltip.
            if (button.visible && button.isMouseOver(mouseX, mouseY))
            {
                graphics.renderComponentTooltip(getMinecraft().font, Screen.getTooltipFromItem(getMinecraft(), button.stack),
                    mouseX, mouseY, button.stack);
                return;
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button, int bookX, int bookY, int width, int height)
    {
        // Cleared on every click, so the screen only sees a recipe chosen by this click.
        this.clickedRecipe = null; this.clickedCollection = null;
        // Arrow clicks are checked before item clicks and move the page by one. Back is shown only
        // when page > 0, and next only when a later page exists.
        if (this.back.mouseClicked(mouseX, mouseY, button)) { this.page--; updateButtons(); return true; }
        if (this.next.mouseClicked(mouseX, mouseY, button)) { this.page++; updateButtons(); return true; }
        // Only the left (0) and right (1) buttons are handled on items.
        if (button != 0 && button != 1) return false;
        for (ItemButton item : this.items)
        {
            if (item.visible && item.isMouseOver(mouseX, mouseY))
            {
                item.playDownSound(getMinecraft().getSoundManager());
                // With a recipe viewer active, the click opens the item there, and a right click
                // passes true. Without a viewer, only a left click selects a vanilla recipe.
                if (ViewerBridge.active()) ViewerBridge.open(item.stack, button == 1);
                else if (button == 0) selectVanillaRecipe(item.stack);
                return true;
            }
        }
        return false;
    }

    private void selectVanillaRecipe(ItemStack stack)
    {
        Minecraft minecraft = getMinecraft();
        ClientRecipeBook book = minecraft.player.getRecipeBook();
        // Gathers the recipe collections from every category the menu's book uses, with duplicate
        // collections dropped.
        List<RecipeCollection> collections = this.menu.getRecipeBookCategories()
            .stream().flatMap(category -> book.getCollection(category).stream()).distinct().toList();
        for (RecipeCollection collection : collections)
        {
            // canCraft refreshes the collection's craftable state for the current contents and
            // grid before getRecipes and isCraftable read it.
            collection.canCraft(this.contents, this.menu.getGridWidth(), this.menu.getGridHeight(), book);
            for (RecipeHolder<?> recipe : collection.getRecipes(this.craftableOnly))
            {
                // The first recipe whose result matches the item is kept. Later matches replace it
                // only if they are craftable and the current pick is not. For example, an
                // uncraftable first match is swapped for a later craftable one, but a craftable
                // pick is never replaced.
                if (!ItemStack.isSameItemSameComponents(stack,
                        recipe.value().getResultItem(minecraft.level.registryAccess()))
                    || (this.clickedRecipe != null
                        && (!collection.isCraftable(recipe) || this.clickedCollection.isCraftable(this.clickedRecipe))))
                    continue;
                this.clickedRecipe = recipe;
                this.clickedCollection = collection;
            }
        }
    }

    @Override public RecipeHolder<?> getLastClickedRecipe() { return this.clickedRecipe; }
    @Override public RecipeCollection getLastClickedRecipeCollection() { return this.clickedCollection; }

    public boolean scroll(double mouseX, double mouseY, double delta)
    {
        // Only scrolling inside the item area counts: 147 pixels wide from x, and from y + 30 to y
        // + 166. A zero delta or a point outside returns false, so the event is not consumed.
        if (delta == 0.0 || mouseX < this.x || mouseX >= this.x + 147
            || mouseY < this.y + 30 || mouseY >= this.y + 166) return false;
        // A negative delta (scrolling down) moves forward one page and a positive delta moves
        // back, clamped to the valid page range.
        this.page = Math.max(0, Math.min(pages() - 1, this.page + (delta < 0 ? 1 : -1)));
        updateButtons(); return true;
    }

    @Override
    protected void listButtons(Consumer<AbstractWidget> consumer)
    {
        // Only visible widgets are listed.
        if (this.back != null && this.back.visible) consumer.accept(this.back);
        if (this.next != null && this.next.visible) consumer.accept(this.next);
        this.items.stream().filter(button -> button.visible).forEach(consumer);
    }

    /**
     * One 25 by 25 grid cell showing a stack on a craftable or uncraftable slot sprite. Its stack
     * and craftable flag are set by updateButtons.
     */
    private static final class ItemButton extends AbstractWidget
    {
        private ItemStack stack = ItemStack.EMPTY;
        private boolean craftable;

        ItemButton(int x, int y)
        {
            super(x, y, 25, 25, Component.empty());
        }

        @Override
        protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
        {
            graphics.blitSprite(sprite(this.craftable ? "slot_craftable" : "slot_uncraftable"),
                getX(), getY(), 25, 25);
            // The item is drawn 4 pixels inside the cell.
            graphics.renderFakeItem(this.stack, getX() + 4, getY() + 4);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput output)
        {
            output.add(NarratedElementType.TITLE, this.stack.getHoverName());
            output.add(NarratedElementType.USAGE, Component.translatable("ixsatro_the_recipe_book.narration"));
        }
    }
}
