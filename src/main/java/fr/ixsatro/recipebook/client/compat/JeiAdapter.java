/*
 * Registers with JEI as a plugin and keeps the runtime that JEI hands over, then uses it to open
 * the recipes screen focused on an item. The same plugin reports the fused recipe book's rectangle
 * as an extra GUI area, so JEI keeps its overlay clear of the book while the book is shown.
 */
package fr.ixsatro.recipebook.client.compat;

import fr.ixsatro.recipebook.RecipeBookFusion;
import fr.ixsatro.recipebook.client.FusionBookAccess;

import java.util.Collection;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.handlers.IGlobalGuiHandler;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public final class JeiAdapter implements IModPlugin {
    /**
     * Set and cleared by JEI's runtime callbacks. While it is null, open does nothing and returns
     * false.
     */
    private static IJeiRuntime runtime;

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath(RecipeBookFusion.MOD_ID, "jei");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime value) { runtime = value; }

    @Override
    public void onRuntimeUnavailable() { runtime = null; }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        registration.addGlobalGuiHandler(new IGlobalGuiHandler() {
            @Override
            public Collection<Rect2i> getGuiExtraAreas() {
                // No area is reported unless the current screen's recipe book exposes fused bounds
                // and those bounds are not empty.
                Screen screen = Minecraft.getInstance().screen;
                if (screen instanceof RecipeUpdateListener listener
                        && listener.getRecipeBookComponent() instanceof FusionBookAccess book) {
                    FusionBookAccess.BookBounds bounds = book.fusion$bounds();
                    if (!bounds.empty()) return List.of(new Rect2i(bounds.x(), bounds.y(), bounds.width(), bounds.height()));
                }
                return List.of();
            }
        });
    }

    public static boolean open(ItemStack stack, boolean uses) {
        if (runtime == null) return false;
        // The uses flag picks the focus role: INPUT lists recipes that consume the item, and
        // OUTPUT lists recipes that produce it.
        IFocus<ItemStack> focus = runtime.getJeiHelpers().getFocusFactory().createFocus(
                uses ? RecipeIngredientRole.INPUT : RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, stack.copy());
        runtime.getRecipesGui().show(focus);
        return true;
    }
}
