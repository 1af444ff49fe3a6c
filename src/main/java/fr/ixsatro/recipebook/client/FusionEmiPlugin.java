/*
 * Registers an EMI exclusion area for any recipe-book screen whose book component implements
 * FusionBookAccess. EMI then keeps its widgets out of the rectangle the book reports, and empty
 * bounds add no area.
 */
package fr.ixsatro.recipebook.client;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.widget.Bounds;

import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;

@EmiEntrypoint
public final class FusionEmiPlugin implements EmiPlugin
{
    @Override
    public void register(EmiRegistry registry)
    {
        registry.addGenericExclusionArea((screen, consumer) ->
        {
            if (screen instanceof RecipeUpdateListener listener
                && listener.getRecipeBookComponent() instanceof FusionBookAccess book)
            {
                FusionBookAccess.BookBounds bounds = book.fusion$bounds();
                if (!bounds.empty())
                    consumer.accept(new Bounds(bounds.x(), bounds.y(), bounds.width(), bounds.height()));
            }
        });
    }
}
