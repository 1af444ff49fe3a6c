// Stand-in.
package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiStack;

public class EmiApi {
	/**
	 * Only prints; EMI opens its recipe screen.
	 */
	public static void displayRecipes(EmiStack stack) { System.out.println("EMI shows recipes for " + stack.stack()); }
	public static void displayUses(EmiStack stack) { System.out.println("EMI shows uses of " + stack.stack()); }
}
