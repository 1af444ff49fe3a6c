/*
 * Replaces the vanilla recipe book's contents with item pages built from creative tabs. The
 * original recipe page is kept as an extra first tab only when no viewer is loaded. Both pages are
 * held here, and the shadowed recipeBookPage is swapped between them: initVisuals runs vanilla
 * setup on the native page, then rebuilds the tabs and installs the item page, and
 * updateCollections switches pages to match the selected tab. Tabs form a scrolling column six
 * high, and the book's bounds are exported for click handling and viewer exclusion zones.
 */
package fr.ixsatro.recipebook.mixin;

import fr.ixsatro.recipebook.client.CreativeRecipeTabButton;
import fr.ixsatro.recipebook.client.CreativeTabCatalog;
import fr.ixsatro.recipebook.client.FusionBookAccess;
import fr.ixsatro.recipebook.client.FusionRecipeBookPage;
import fr.ixsatro.recipebook.client.ViewerBridge;

import java.util.List;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RecipeBookComponent.class, priority = 2000)
public abstract class RecipeBookComponentMixin implements FusionBookAccess {
    @Shadow private int width;
    @Shadow private int height;
    @Shadow private int xOffset;
    @Shadow protected Minecraft minecraft;
    @Shadow protected RecipeBookMenu<?, ?> menu;
    @Shadow private ClientRecipeBook book;
    @Shadow private EditBox searchBox;
    @Shadow @Final private List<RecipeBookTabButton> tabButtons;
    @Shadow private RecipeBookTabButton selectedTab;
    @Shadow @Final private StackedContents stackedContents;
    @Shadow @Final @Mutable private RecipeBookPage recipeBookPage;
    @Shadow private void updateCollections(boolean reset) { throw new AssertionError(); }
    @Shadow public abstract boolean isVisible();
    @Shadow protected abstract void setVisible(boolean visible);

    /**
     * Index of the first visible tab. The layout clamps it to 0..size-6, so with 9 tabs it ranges
     * from 0 to 3.
     */
    @Unique private int fusion$tabOffset;
    @Unique private RecipeBookPage fusion$nativePage;
    @Unique private FusionRecipeBookPage fusion$itemPage;
    /**
     * Exists only when no viewer is active, and is null otherwise.
     */
    @Unique private RecipeBookTabButton fusion$nativeTab;
    /**
     * The tab list is rebuilt with new buttons, so whether the native tab was selected must be
     * remembered across initVisuals.
     */
    @Unique private boolean fusion$restoreNative;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void fusion$installPage(CallbackInfo ci) {
        this.fusion$nativePage = this.recipeBookPage;
        this.fusion$itemPage = new FusionRecipeBookPage();
    }

    @Inject(method = "toggleVisibility", at = @At("HEAD"), cancellable = true)
    private void fusion$keepNativeToggle(CallbackInfo ci) { this.setVisible(!this.isVisible()); ci.cancel(); }

    @Inject(method = "initVisuals", at = @At("HEAD"))
    private void fusion$prepareNativePage(CallbackInfo ci) {
        // Putting the native page back first means vanilla initVisuals sets up the page it
        // expects. The item page is swapped in again at TAIL.
        this.fusion$restoreNative = this.selectedTab != null && this.selectedTab == this.fusion$nativeTab;
        this.recipeBookPage = this.fusion$nativePage;
    }

    @Inject(method = "initVisuals", at = @At("TAIL"))
    private void fusion$installTabs(CallbackInfo ci) {
        FusionRecipeBookPage page = this.fusion$itemPage;
        page.init(this.minecraft, this.fusion$left(), this.fusion$top());
        this.tabButtons.clear();
        for (CreativeTabCatalog.TabEntry entry : CreativeTabCatalog.getTabs(this.minecraft))
            this.tabButtons.add(new CreativeRecipeTabButton(entry));
        this.fusion$nativeTab = null;
        if (!ViewerBridge.active()) {
            // The native tab uses the menu's first recipe book category and goes in front of the
            // creative tabs.
            this.fusion$nativeTab = new RecipeBookTabButton(this.menu.getRecipeBookCategories().getFirst());
            this.fusion$nativeTab.setMessage(Component.translatable("ixsatro_the_recipe_book.tab.recipes"));
            this.tabButtons.addFirst(this.fusion$nativeTab);
        }
        this.recipeBookPage = page;
        // Reselects the tab whose entry id matches the page's current selection. Otherwise it
        // falls back to the first tab, or to null when there are no tabs.
        this.selectedTab = this.tabButtons.stream().filter(tab -> tab instanceof CreativeRecipeTabButton creative && creative.entry().id().equals(page.selectedId())).findFirst().orElse(this.tabButtons.isEmpty() ? null : this.tabButtons.getFirst());
        if (this.fusion$restoreNative && this.fusion$nativeTab != null) this.selectedTab = this.fusion$nativeTab;
        if (this.selectedTab != null) this.selectedTab.setStateTriggered(true);
        this.fusion$layoutTabs();
        // Goes through the updateCollections hook below, which either fills the item page or
        // restores the native one.
        this.updateCollections(false);
    }

    @Inject(method = "updateCollections", at = @At("HEAD"), cancellable = true)
    private void fusion$independentEntries(boolean reset, CallbackInfo ci) {
        // Creative tabs fill the item page and cancel vanilla. Any other tab gets the native page
        // back and lets vanilla update it.
        if (this.selectedTab instanceof CreativeRecipeTabButton) { this.recipeBookPage = this.fusion$itemPage; this.fusion$refresh(reset); ci.cancel(); }
        else this.recipeBookPage = this.fusion$nativePage;
    }

    @Unique
    private void fusion$refresh(boolean reset) {
        // Does nothing until searchBox exists. The search text, the filtering state and the
        // stacked contents are passed on for the page to filter with.
        if (this.selectedTab instanceof CreativeRecipeTabButton tab && this.searchBox != null)
            this.fusion$itemPage.select(tab.entry(), this.searchBox.getValue(), this.book.isFiltering(this.menu), this.stackedContents, this.menu, reset);
    }

    @Inject(method = "updateTabs", at = @At("HEAD"), cancellable = true)
    private void fusion$stableTabs(CallbackInfo ci) { this.fusion$layoutTabs(); ci.cancel(); }

    @Unique
    private void fusion$layoutTabs() {
        // Keeps a full window of six tabs shown. With fewer than six tabs, size-6 is negative, so
        // the offset becomes 0.
        this.fusion$tabOffset = Math.max(0, Math.min(this.fusion$tabOffset, this.tabButtons.size() - 6));
        for (int i = 0; i < this.tabButtons.size(); i++) {
            RecipeBookTabButton tab = this.tabButtons.get(i);
            tab.visible = i >= this.fusion$tabOffset && i < this.fusion$tabOffset + 6;
            // Tabs sit 30 pixels left of the book, 27 apart, starting 3 below its top. With offset
            // 2, tab 2 lands at top+3 and tab 7 at top+138.
            tab.setPosition(this.fusion$left() - 30, this.fusion$top() + 3 + (i - this.fusion$tabOffset) * 27);
        }
    }

    @Inject(method = "hasClickedOutside", at = @At("HEAD"), cancellable = true)
    private void fusion$protectBookBounds(double mouseX, double mouseY, int left, int top, int imageWidth, int imageHeight, int button, CallbackInfoReturnable<Boolean> cir) { if (this.fusion$bounds().contains((int) mouseX, (int) mouseY)) cir.setReturnValue(false); }

    @Inject(method = "renderTooltip", at = @At("TAIL"))
    private void fusion$tabTooltip(GuiGraphics graphics, int left, int top, int mouseX, int mouseY, CallbackInfo ci) {
        if (!this.isVisible()) return;
        for (RecipeBookTabButton tab : this.tabButtons)
            if (tab.visible && tab.isMouseOver(mouseX, mouseY) && tab instanceof CreativeRecipeTabButton creative) { graphics.renderComponentTooltip(this.minecraft.font, List.of(creative.entry().name()), mouseX, mouseY); break; }
    }

    /**
     * Centres a 147-wide book and shifts it by xOffset. For example, width 400 and xOffset 86 give
     * (400-147)/2-86 = 40.
     */
    @Unique private int fusion$left() { return (this.width - 147) / 2 - this.xOffset; }
    @Unique private int fusion$top() { return (this.height - 166) / 2; }

    @Override
    public FusionBookAccess.BookBounds fusion$bounds() {
        // The rectangle spans the 32-pixel tab column plus the 147-pixel book, 179 wide. A hidden
        // book reports a zero rectangle.
        return this.isVisible() ? new FusionBookAccess.BookBounds(this.fusion$left() - 32, this.fusion$top(), 179, 166) : new FusionBookAccess.BookBounds(0, 0, 0, 0);
    }

    @Override
    public boolean fusion$scroll(double mouseX, double mouseY, double delta) {
        if (!this.isVisible() || delta == 0.0D) return false;
        // Scrolling over the tab column pages through the tabs
        if (mouseX >= this.fusion$left() - 32 && mouseX < this.fusion$left() && mouseY >= this.fusion$top() && mouseY < this.fusion$top() + 166) {
            // A negative delta moves to later tabs. The layout call clamps the offset.
            this.fusion$tabOffset += delta < 0 ? 1 : -1;
            this.fusion$layoutTabs();
            return true;
        }
        // Outside the tab column, scrolling reaches the item page only while it is the active
        // page.
        return this.recipeBookPage == this.fusion$itemPage && this.fusion$itemPage.scroll(mouseX, mouseY, delta);
    }
}
