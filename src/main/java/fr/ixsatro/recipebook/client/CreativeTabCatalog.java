/*
 * Builds and caches the recipe-book tabs derived from the creative-mode tabs. The list starts with
 * an "all" entry holding every distinct item, followed by one entry per displayable category tab.
 * The cache is keyed on the client level, the permission flag and the selected language. It is
 * reused while all three match and the list is non-empty. invalidate empties the cache and bumps a
 * revision counter that CraftabilityIndex compares to decide when to rebuild its recipe map.
 */
package fr.ixsatro.recipebook.client;

import fr.ixsatro.recipebook.RecipeBookFusion;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;
import net.minecraft.world.item.Items;

/** Builds recipe-book tab entries from the creative mode tabs. */
public final class CreativeTabCatalog
{
    /**
     * Held weakly so the cache does not keep a level alive. A cleared reference returns null and
     * so never equals the current level.
     */
    private static WeakReference<ClientLevel> cachedLevel = new WeakReference<>(null);
    private static boolean cachedPermissions;
    private static String cachedLanguage;

    public static long revision()
    {
        return revision;
    }

    private CreativeTabCatalog()
    {
    }

    public static void invalidate()
    {
        // Bumping the revision makes CraftabilityIndex rebuild on its next update, even when the
        // level and recipe manager are unchanged.
        revision++;
        cachedLevel.clear();
        cachedTabs = List.of();
    }

    public static List<TabEntry> getTabs(Minecraft minecraft)
    {
        ClientLevel level = minecraft.level;
        if (level == null)
            return List.of();
        // Passed to buildContents as the permissions flag, so a change in permission level forces
        // a rebuild.
        boolean hasPermissions = minecraft.player != null && minecraft.player.hasPermissions(2);
        String language = minecraft.getLanguageManager().getSelected();
        // cachedTabs is empty only before the first build or after invalidate, because every build
        // adds the all entry.
        if (cachedLevel.get() == level
            && cachedPermissions == hasPermissions
            && language.equals(cachedLanguage)
            && !cachedTabs.isEmpty())
            return cachedTabs;
        CreativeModeTab.ItemDisplayParameters parameters =
            new CreativeModeTab.ItemDisplayParameters(level.enabledFeatures(), hasPermissions, level.registryAccess());
        List<TabEntry> tabs = new ArrayList<>();
        // Deduplicates by item type and components while keeping insertion order. Each distinct
        // stack therefore appears once in the all tab, in the order the tabs list it.
        Set<ItemStack> allItems = ItemStackLinkedSet.createTypeAndComponentsSet();

        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
        {
            // Only category tabs are used; the other tab types are skipped.
            if (tab.getType() != CreativeModeTab.Type.CATEGORY)
                continue;
            try
            {
                // If building a tab's contents throws, that tab is logged and skipped, and the
                // remaining tabs are still built.
                tab.buildContents(parameters);
            }
            catch (RuntimeException exception)
            {
                RecipeBookFusion.LOGGER.warn("Could not build creative tab {}", tab.getDisplayName().getString(), exception);
                continue;
            }
            // Visibility is checked after building, because the tab's contents have to exist
            // first.
            if (!tab.shouldDisplay())
                continue;
            Collection<ItemStack> displayItems = tab.getDisplayItems();
            List<ItemStack> items = new ArrayList<>(displayItems.size());
            for (ItemStack stack : displayItems)
            {
                if (stack.isEmpty())
                    continue;
                items.add(stack);
                allItems.add(stack);
            }
            if (items.isEmpty())
                continue;
            ItemStack icon = tab.getIconItem();
            // Falls back to the first listed item when the tab has no icon.
            if (icon.isEmpty())
                icon = items.get(0);
            tabs.add(new TabEntry(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab).toString(), tab.getDisplayName(),
                icon.copy(), List.copyOf(items)));
        }
        // The all entry is inserted at index 0 after the loop, once allItems holds the union of
        // every tab's items.
        tabs.add(0, new TabEntry("ixsatro_the_recipe_book:all",
                Component.translatable("ixsatro_the_recipe_book.tab.all"),
                new ItemStack(Items.CRAFTING_TABLE), List.copyOf(allItems)));
        cachedLevel = new WeakReference<>(level);
        cachedPermissions = hasPermissions;
        cachedLanguage = language;
        cachedTabs = List.copyOf(tabs);
        return cachedTabs;
    }

    public record TabEntry(String id, Component name, ItemStack icon, List<ItemStack> items)
    {
    }

    private static List<TabEntry> cachedTabs = List.of();
    private static long revision;
}
