/*
 * Client-side handlers that pass mouse scrolling to the recipe book when its component implements
 * FusionBookAccess. They also invalidate the creative-tab catalog when recipes are updated or the
 * player logs out.
 */
package fr.ixsatro.recipebook.client;

import fr.ixsatro.recipebook.RecipeBookFusion;

import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = RecipeBookFusion.MOD_ID, value = Dist.CLIENT)
public final class RecipeBookFusionClientEvents
{
    private RecipeBookFusionClientEvents() {}

    @SubscribeEvent
    public static void onScroll(ScreenEvent.MouseScrolled.Pre event)
    {
        // When the book uses the scroll, the event is canceled so the screen does not also handle
        // it.
        if (event.getScreen() instanceof RecipeUpdateListener listener
            && listener.getRecipeBookComponent() instanceof FusionBookAccess book
            && book.fusion$scroll(event.getMouseX(), event.getMouseY(), event.getScrollDeltaY()))
            event.setCanceled(true);
    }

    /** Recipe updates make both derived caches stale. */
    @SubscribeEvent
    public static void onRecipesUpdated(RecipesUpdatedEvent event)
    {
        CreativeTabCatalog.invalidate();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event)
    {
        // Logging out invalidates the catalog, so a later session does not reuse the tabs cached
        // for the old level.
        CreativeTabCatalog.invalidate();
    }
}
