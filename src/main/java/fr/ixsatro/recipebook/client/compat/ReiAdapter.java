/*
 * Builds a REI view search for a copy of the stack, asking for usages or recipes depending on the
 * flag, and returns whether REI opened a view.
 */
package fr.ixsatro.recipebook.client.compat;

import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.world.item.ItemStack;

public final class ReiAdapter {
    public static boolean open(ItemStack stack, boolean uses) {
        ViewSearchBuilder builder = ViewSearchBuilder.builder();
        if (uses) builder.addUsagesFor(EntryStacks.of(stack.copy()));
        else builder.addRecipesFor(EntryStacks.of(stack.copy()));
        return builder.open();
    }
}
