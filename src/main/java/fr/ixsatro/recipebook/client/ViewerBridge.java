/*
 * Sends a request to show an item's recipes or uses to one loaded recipe viewer. When several
 * viewers are installed, EMI is preferred, then JEI, then REI.
 */
package fr.ixsatro.recipebook.client;

import fr.ixsatro.recipebook.RecipeBookFusion;
import fr.ixsatro.recipebook.client.compat.EmiAdapter;
import fr.ixsatro.recipebook.client.compat.JeiAdapter;
import fr.ixsatro.recipebook.client.compat.ReiAdapter;

import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public final class ViewerBridge {
    public enum Viewer { NONE, EMI, JEI, REI }

    /**
     * Mod presence is checked on every call rather than cached.
     */
    public static Viewer selected() {
        if (ModList.get().isLoaded("emi")) return Viewer.EMI;
        if (ModList.get().isLoaded("jei")) return Viewer.JEI;
        if (ModList.get().isLoaded("roughlyenoughitems")) return Viewer.REI;
        return Viewer.NONE;
    }

    public static boolean active() { return selected() != Viewer.NONE; }

    /**
     * Returns false when no viewer is loaded, when the adapter declines, or when it throws.
     * LinkageError is also caught, so viewer classes that fail to link are only logged.
     */
    public static boolean open(ItemStack stack, boolean uses) {
        try {
            return switch (selected()) {
                case NONE -> false;
                case EMI -> EmiAdapter.open(stack, uses);
                case JEI -> JeiAdapter.open(stack, uses);
                case REI -> ReiAdapter.open(stack, uses);
            };
        } catch (RuntimeException | LinkageError error) {
            RecipeBookFusion.LOGGER.error("Could not open {} recipes for {}", selected(), stack, error);
            return false;
        }
    }
}
