/*
 * Registers REI exclusion zones so REI keeps its widgets off the fused recipe book on any screen
 * whose recipe book exposes those bounds. Screens without such a book, or with empty bounds, get
 * no zone.
 */
package fr.ixsatro.recipebook.client.compat;

import fr.ixsatro.recipebook.client.FusionBookAccess;

import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.forge.REIPluginClient;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;

@REIPluginClient
public final class ReiPlugin implements REIClientPlugin {
    @Override
    public void registerExclusionZones(ExclusionZones zones) {
        // Registering for Screen.class lets one check cover every screen type.
        zones.register(Screen.class, screen -> {
            if (screen instanceof RecipeUpdateListener listener
                    && listener.getRecipeBookComponent() instanceof FusionBookAccess book) {
                FusionBookAccess.BookBounds bounds = book.fusion$bounds();
                if (!bounds.empty()) return List.of(new Rectangle(bounds.x(), bounds.y(), bounds.width(), bounds.height()));
            }
            return List.of();
        });
    }
}
