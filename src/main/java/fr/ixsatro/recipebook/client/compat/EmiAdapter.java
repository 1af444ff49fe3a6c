/*
 * Opens EMI's recipe or usage screen for a copy of the given stack and always reports success.
 */
package fr.ixsatro.recipebook.client.compat;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.world.item.ItemStack;

public final class EmiAdapter {
    public static boolean open(ItemStack stack, boolean uses) {
        if (uses) EmiApi.displayUses(EmiStack.of(stack.copy()));
        else EmiApi.displayRecipes(EmiStack.of(stack.copy()));
        return true;
    }
}
